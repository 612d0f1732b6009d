/*
 * Finishes the tag edit screen by reading its three text fields, packing them with the activity's
 * product fields into a result intent, and setting either an OK or a cancelled result. The result
 * is OK only when withProduct is true and at least one of name, price or description is non-empty
 * after trimming.
 */
package com.valrabex.bt.activity.publish.pimage;

import android.app.Activity;
import android.content.Intent;

import com.rentalor.util.StringUtils;

class EditResultRunnable implements Runnable {

    final PImageEditTagEditActivity activity;
    final boolean withProduct;

    EditResultRunnable(PImageEditTagEditActivity activity, boolean withProduct) {
        this.activity = activity;
        this.withProduct = withProduct;
    }

    @Override
    public void run() {
        String name = activity.tagViews.getFirstEdit().getText().toString().trim();
        String price = activity.tagViews.getSecondEdit().getText().toString().trim();
        String desc = activity.tagViews.getThirdEdit().getText().toString().trim();
        boolean result = withProduct;
        if (result) {
            // For example, withProduct true with all three fields blank gives RESULT_CANCELED,
            // though the intent still carries the empty strings and product fields.
            result = !(StringUtils.isEmpty(name) && StringUtils.isEmpty(price) && StringUtils.isEmpty(desc));
        }
        Intent intent = new Intent();
        intent.putExtra("name", name);
        intent.putExtra("price", price);
        intent.putExtra("desc", desc);
        intent.putExtra("ptitle", activity.productTitle);
        intent.putExtra("pprice", activity.productPrice);
        intent.putExtra("purl", activity.productUrl);
        intent.putExtra("ppicurl", activity.productPicUrl);
        activity.setResult(result ? Activity.RESULT_OK : Activity.RESULT_CANCELED, intent);
        // The completion event is tracked only for an OK result that also has a non-empty product
        // URL.
        if (result && !StringUtils.isEmpty(activity.productUrl)) {
            activity.trackEvent("COUNT_TAG_EDIT_COMPLETED_WITH_PRODUCT");
        }
        activity.finish();
    }

}
