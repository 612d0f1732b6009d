/*
 * Checks that ProductActionManager, after the stub server refuses a like, notifies listeners again
 * with the product's earlier liked state. The test signs in a user, registers a listener that
 * records each onLikeChanged item, and likes a product that starts out liked. It then waits for
 * exactly two notifications.
 */
package com.valrabex.bt.h.folder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import stubserver.ServerRule;

/**
 * A like that the server refuses brings the product's listeners back to the state it had before.
 */
@RunWith(RobolectricTestRunner.class)
public class ProductActionManagerTest {

    /**
     * Provides the stub server and the signed-in session that the like request uses.
     */
    @Rule
    public final ServerRule server = new ServerRule();

    @Test
    public void aRefusedLikeOfALikedProductLeavesItLiked() throws Exception {
        server.signIn("101", "Lina", "token-101");
        List<LikeItem> heard = new ArrayList<>();
        ProductMoveListener listener = new ProductMoveListener() {
            @Override
            public void onBatchMove(BatchMoveRequest request) {
            }

            @Override
            public void onLikeChanged(LikeItem item) {
                heard.add(item);
            }

            @Override
            public void onProductMove(ProductMoveRequest productMoveRequest) {
            }
        };
        // The manager is a shared singleton, so the listener is removed once the wait ends, to
        // keep it from hearing later tests.
        ProductActionManager.getInstance().addListener(listener);
        // This is the state the product must return to: liked, with three likes.
        LikeItemData liked = new LikeItemData();
        liked.setId("p-gone");
        liked.setIslike(true);
        liked.setLikes("3");

        ProductActionManager.getInstance().likeProduct(liked, "");
        // The first notification reflects the change sent with the like, and the second follows
        // the refusal.
        ServerRule.idleUntil(() -> heard.size() == 2);
        ProductActionManager.getInstance().removeListener(listener);

        assertEquals(2, heard.size());
        // The second item must show the product liked again, as before the request.
        assertTrue(heard.get(1).islike());
    }
}
