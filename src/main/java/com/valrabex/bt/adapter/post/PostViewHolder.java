/*
 * Renders one community post row: author header, picture pager, action icons, tags, linked
 * products, counts, up to three comments and the signed-in user's avatar. initConvertView looks up
 * child views, wires listeners and stores the context that binding later needs.
 * invalidateConvertView then reads the PostInfo at the holder's position and runs the bind steps
 * in a fixed order. Plain child taps go to the adapter's child click callback with the position,
 * while products, tags and comment text get per-item listener objects. The expand-products flag
 * lives on the PostInfo, so a recycled row restores each post's own state.
 */
package com.valrabex.bt.adapter.post;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentalor.adapter.ExViewHolderBase;
import com.rentalor.asyncimage.AsyncImageView;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.DebugLog;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.NumberUtil;
import com.rentalor.util.StringUtils;
import com.rentalor.util.ViewUtil;
import com.rentalor.view.TagGroup;
import com.rentalor.view.pager.indicator.IconPageIndicator;
import com.valrabex.bt.AttrIds;
import com.valrabex.bt.BtApp;
import com.valrabex.bt.DrawableIds;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.StringRes;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.adapter.community.PostPicsAdapter;
import com.valrabex.bt.bean.community.Author;
import com.valrabex.bt.bean.comment.Comment;
import com.valrabex.bt.bean.community.Dynamic;
import com.valrabex.bt.bean.community.Tag;
import com.valrabex.bt.bean.community.post.PostInfo;
import com.valrabex.bt.bean.pesonal.PersonalLikeProduct;
import com.valrabex.bt.config.Dimens;
import com.valrabex.bt.helper.FontManager;
import com.valrabex.bt.theme.ThemeHelper;

import java.util.ArrayList;
import java.util.List;

final class PostViewHolder extends ExViewHolderBase implements View.OnClickListener {

    /**
     * Hidden for the last row and shown for every other one in invalidateConvertView.
     */
    private View dividerView;

    // content header
    private ImageView recommendIcon;
    private TextView nicknameView, dateView;
    private AsyncImageView coverImage;
    private ImageView officialIcon;
    // content pictures
    private ViewPager picPager;
    private IconPageIndicator picIndicator;
    /**
     * One pager adapter per holder; each bind swaps in the new post's pictures rather than
     * creating a new adapter.
     */
    private PostPicsAdapter picsAdapter;
    // content actions
    private ImageView shareIcon, commentIcon, collectIcon, moreIcon;
    // content tags
    private LinearLayout tagsLayout;
    private TagGroup tagGroup;
    // content dynamic
    private TextView contentView, likesView, commentCountView;
    // content products
    private LinearLayout productsSection;
    /**
     * Product rows are reused across binds: the layout keeps as many children as the largest
     * product list seen so far, and surplus children are hidden.
     */
    private LinearLayout productsLayout;
    private FrameLayout moreProductsButton;
    /**
     * Left package-private so the toggle click listener can change its text and icon.
     */
    TextView toggleProductsText;
    // content comments
    private LinearLayout commentsLayout;
    /**
     * Fixed slots for the first three comments, filled in order by bindComments.
     */
    private LinearLayout commentLayout1, commentLayout2, commentLayout3;
    private LinearLayout commentsMoreLayout;
    // current user
    private AsyncImageView avatarView;
    /**
     * Package-private so ShowAllProductClickListener can read the current post through it.
     */
    final CommunityPostAdapter adapter;
    /**
     * Null until initConvertView runs; bindDynamic and bindProducts read strings and inflate
     * layouts through it.
     */
    Context context;

    PostViewHolder(CommunityPostAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.item_community_post;
    }

    @Override
    public void initConvertView(View view) {
        context = view.getContext();
        initAuthorViews(view);
        initPicsViews(view);
        initActionViews(view);
        initTagViews(view);
        initDynamicViews(view);
        initProductViews(view);
        initCommentViews(view);
        initAvatarView(view);
        dividerView = view.findViewById(ViewIds.v_divider);
    }

    @Override
    public void onClick(View v) {
        // Every view registered with this listener reports the same way; the adapter tells them
        // apart by the view passed along.
        adapter.callbackItemChildClick(position, v);
    }

    @Override
    public void invalidateConvertView() {
        // The cast relies on the adapter creating this holder only for type 1 items, which must be
        // PostInfo.
        PostInfo postInfo = (PostInfo) adapter.getItem(position);

        // When debug logging is on, each step's duration in milliseconds is logged and the clock
        // is restarted before the next step.
        long start = System.currentTimeMillis();

        // bindAuthor and bindDynamic may attach empty Author and Dynamic objects to the post
        // itself, so later reads of these parts see non-null values.
        bindAuthor(postInfo);
        if (DebugLog.isEnabled()) {
            DebugLog.debug("invalidate post user : " + (System.currentTimeMillis() - start) + " -- " + postInfo.getContent());
            start = System.currentTimeMillis();
        }

        bindPics(postInfo);
        if (DebugLog.isEnabled()) {
            DebugLog.debug("invalidate post pictures : " + (System.currentTimeMillis() - start));
            start = System.currentTimeMillis();
        }

        bindCollectIcon(postInfo);
        if (DebugLog.isEnabled()) {
            DebugLog.debug("invalidate post tags : " + (System.currentTimeMillis() - start));
            start = System.currentTimeMillis();
        }

        bindTags(postInfo);
        if (DebugLog.isEnabled()) {
            DebugLog.debug("invalidate post tags : " + (System.currentTimeMillis() - start));
            start = System.currentTimeMillis();
        }

        bindProducts(postInfo);
        if (DebugLog.isEnabled()) {
            DebugLog.debug("invalidate post product : " + (System.currentTimeMillis() - start));
            start = System.currentTimeMillis();
        }

        bindDynamic(postInfo);
        if (DebugLog.isEnabled()) {
            DebugLog.debug("invalidate post dynamic : " + (System.currentTimeMillis() - start));
            start = System.currentTimeMillis();
        }

        bindComments(postInfo);
        if (DebugLog.isEnabled()) {
            DebugLog.debug("invalidate post comments : " + (System.currentTimeMillis() - start));
        }

        // Read from the user manager on every bind, so a changed avatar of the signed-in user
        // appears as rows are redrawn.
        bindCurrentUserAvatar();
        
        // 最后一项不显示分割线.
        if (position == adapter.getCount() - 1) {
            ViewUtil.goneView(dividerView);
        } else {
            ViewUtil.showView(dividerView);
        }
    }

    private void initAuthorViews(View view) {
        coverImage = (AsyncImageView) view.findViewById(ViewIds.aiv_author_avatar);
        nicknameView = (TextView) view.findViewById(ViewIds.tv_nickname);
        dateView = (TextView) view.findViewById(ViewIds.tv_date);
        recommendIcon = (ImageView) view.findViewById(ViewIds.iv_recommend);
        officialIcon = (ImageView) view.findViewById(ViewIds.iv_official);
        // Avatar and nickname taps both go to onClick and from there to the adapter.
        coverImage.setOnClickListener(this);
        coverImage.setRoundEnabled(true);
        coverImage.setBorderEnabled(true);
        nicknameView.setOnClickListener(this);
    }

    private void bindAuthor(PostInfo postInfo) {
        // A missing author is replaced on the post itself, which lets the nickname and avatar
        // reads below skip null checks.
        if (postInfo.getAuthor() == null) {
            postInfo.setAuthor(new Author());
        }
        String nickname = postInfo.getAuthor().getNickname();
        if (nickname != null) {
            nickname = nickname.trim();
        }

        // is_recommend is parsed with default 0, so the badge shows only for a value that parses
        // to 1; null or non-numeric text hides it.
        if (NumberUtil.parseInt(postInfo.getIs_recommend(), 0) == 1) {
            recommendIcon.setVisibility(View.VISIBLE);
        } else {
            recommendIcon.setVisibility(View.GONE);
        }

        coverImage.loadImage(postInfo.getAuthor().getAvatar(), DrawableIds.defaultAvatar);
        if (postInfo.getAuthor().checkOfficial()) {
            officialIcon.setVisibility(View.VISIBLE);
        } else {
            officialIcon.setVisibility(View.GONE);
        }
        nicknameView.setText(nickname);
        dateView.setText(postInfo.getDatestr());
    }

    private void initPicsViews(View view) {
        picPager = (ViewPager) view.findViewById(ViewIds.vp_post_pics);
        // The pager's height is fixed to the screen width from Dimens once per view, not per post,
        // so every post's pictures get the same height.
        picPager.getLayoutParams().height = Dimens.screenWidth;
        picsAdapter = new PostPicsAdapter();
        picPager.setAdapter(picsAdapter);
        picIndicator = (IconPageIndicator) view.findViewById(ViewIds.indicator_post_pics);
        picIndicator.a(DensityUtil.dpToPx(3));
        picIndicator.setViewPager(picPager);
        picPager.setOnClickListener(this);
    }

    private void bindPics(PostInfo postInfo) {
        picsAdapter.setData(postInfo.getPics());
        // With fewer than two pictures, for example 1, the dots are hidden; 2 or more show them.
        if (CollectionUtil.size(postInfo.getPics()) < 2) {
            ViewUtil.goneView(picIndicator);
        } else {
            ViewUtil.showView(picIndicator);
        }
        // Both the pager and the indicator must be told, or the dots would still count the
        // previous post's pictures.
        picsAdapter.notifyDataSetChanged();
        picIndicator.notifyDataSetChanged();
    }

    private void initActionViews(View view) {
        shareIcon = (ImageView) view.findViewById(ViewIds.iv_share);
        commentIcon = (ImageView) view.findViewById(ViewIds.iv_comment);
        collectIcon = (ImageView) view.findViewById(ViewIds.iv_collect);
        moreIcon = (ImageView) view.findViewById(ViewIds.iv_more);
        shareIcon.setOnClickListener(this);
        commentIcon.setOnClickListener(this);
        moreIcon.setOnClickListener(this);
        collectIcon.setOnClickListener(this);
    }

    private void bindCollectIcon(PostInfo postInfo) {
        // The checked icon needs both a dynamic object and its collect flag; a post without
        // dynamic data shows the normal icon.
        if (postInfo.getDynamic() != null && postInfo.getDynamic().is_collect()) {
            collectIcon.setImageResource(DrawableIds.icCollectChecked);
        } else {
            collectIcon.setImageResource(DrawableIds.icCollectNormal);
        }
    }

    private void initTagViews(View view) {
        tagsLayout = (LinearLayout) view.findViewById(ViewIds.ll_tags);
        tagGroup = (TagGroup) view.findViewById(ViewIds.tag_group);
        tagGroup.setTagTypeface(FontManager.getRegularTypeface());
    }

    private void bindTags(PostInfo postInfo) {
        // With no tags the whole tags row is hidden and the tag group keeps its old content.
        if (CollectionUtil.isEmpty(postInfo.getTags())) {
            tagsLayout.setVisibility(View.GONE);
        } else {
            List<Tag> tagses = postInfo.getTags();
            // Names are collected in the same order as the Tag objects, so index i in the group
            // matches tagses.get(i) handed to the listener.
            List<String> tagStrs = new ArrayList<String>();
            for (int i = 0; i < tagses.size(); i++) {
                tagStrs.add(tagses.get(i).getName());
            }
            tagGroup.setTags(tagStrs);
            // A new listener per bind captures this post's tag list, so a recycled row never
            // reports the previous post's tags.
            tagGroup.setOnTagClickListener(new TagSelectListener(this, tagses));
            tagsLayout.setVisibility(View.VISIBLE);
        }
    }

    private void initDynamicViews(View view) {
        contentView = (TextView) view.findViewById(ViewIds.tv_content);
        likesView = (TextView) view.findViewById(ViewIds.tv_likes);
        commentCountView = (TextView) view.findViewById(ViewIds.tv_comment_count);
        likesView.setOnClickListener(this);
        commentCountView.setOnClickListener(this);
    }

    private void bindDynamic(PostInfo postInfo) {
        // Creates an empty Dynamic on the post when none came with it, so the count reads below
        // work.
        if (postInfo.getDynamic() == null) {
            postInfo.setDynamic(new Dynamic());
        }
        // The likes text is parsed with default 0 only to decide visibility; the raw string is
        // what gets formatted. For example "12" shows the formatted count, while "0", null or
        // "abc" hide the view.
        if (NumberUtil.parseInt(postInfo.getDynamic().getLikes(), 0) > 0) {
            likesView.setText(String.format(context.getString(StringRes.post_likes_format), postInfo.getDynamic().getLikes()));
            ViewUtil.showView(likesView);
        } else {
            ViewUtil.goneView(likesView);
        }
        // The comment count works the same way, but a zero or unparseable count shows a fixed
        // label instead of hiding the view.
        if (NumberUtil.parseInt(postInfo.getDynamic().getComments(), 0) > 0) {
            commentCountView.setText(String.format(context.getString(StringRes.post_comments_format), postInfo.getDynamic().getComments()));
        } else {
            commentCountView.setText("评论");
        }
        // Empty or missing content falls back to a fixed caption, so the text line is never blank.
        if (StringUtils.isEmpty(postInfo.getContent())) {
            contentView.setText("分享图片");
        } else {
            contentView.setText(postInfo.getContent());
        }
    }

    private void initProductViews(View view) {
        productsSection = (LinearLayout) view.findViewById(ViewIds.ll_products_section);
        productsLayout = (LinearLayout) view.findViewById(ViewIds.ll_products);
        moreProductsButton = (FrameLayout) view.findViewById(ViewIds.fl_more_products);
        toggleProductsText = (TextView) view.findViewById(ViewIds.tv_toggle_products);
        // The toggle button uses its own listener, which flips the post's flag instead of going
        // through the adapter.
        moreProductsButton.setOnClickListener(new ShowAllProductClickListener(this));
    }

    private void bindProducts(PostInfo postInfo) {
        // With no products the whole section is hidden and the child rows are left as they are.
        if (CollectionUtil.isEmpty(postInfo.getProduct())) {
            ViewUtil.goneView(productsSection);
        } else {
            ViewGroup.MarginLayoutParams params;
            params = (ViewGroup.MarginLayoutParams) productsLayout.getLayoutParams();

            // Two or more products show the toggle button with no bottom margin; exactly one hides
            // the button and sets a 10 dp bottom margin.
            if (CollectionUtil.size(postInfo.getProduct()) > 1) {
                params.bottomMargin = DensityUtil.dpToPx(0);

                ViewUtil.showView(productsSection);
                ViewUtil.showView(moreProductsButton);
            } else if (CollectionUtil.size(postInfo.getProduct()) == 1) {
                ViewUtil.showView(productsSection);
                ViewUtil.goneView(moreProductsButton);
                params.bottomMargin = DensityUtil.dpToPx(10);
            } else {
                params.bottomMargin = DensityUtil.dpToPx(0);
                ViewUtil.goneView(productsSection);
            }

            View product;
            // Loops over whichever is larger, products or existing children: existing children are
            // rebound, missing ones inflated and appended, and surplus ones hidden. With 2
            // products and 4 children, rows 0 and 1 are rebound and shown and rows 2 and 3 hidden;
            // with 5 products and 3 children, rows 0 to 2 are rebound and rows 3 and 4 inflated.
            int count = Math.max(postInfo.getProduct().size(), productsLayout.getChildCount());
            for (int i = 0; i < count; i++) {
                if (i < postInfo.getProduct().size()) {
                    if (i < productsLayout.getChildCount()) {
                        product = productsLayout.getChildAt(i);
                        bindProduct(postInfo.getProduct().get(i), product);
                        ViewUtil.showView(productsLayout.getChildAt(i));
                    } else {
                        // Inflated without a parent, so the layout's root layout parameters are
                        // ignored and addView supplies default ones.
                        product = LayoutInflater.from(context).inflate(LayoutIds.item_post_product, null);
                        bindProduct(postInfo.getProduct().get(i), product);
                        productsLayout.addView(product);
                    }
                } else {
                    ViewUtil.goneView(productsLayout.getChildAt(i));
                }
            }
            // Reapplies the post's stored expand state after the loop, since the loop has just
            // shown every bound row. Collapsed keeps only the first row visible; expanded shows
            // one row per product.
            if (!postInfo.isLocalShowAllProduct()) {
                toggleProductsText.setText("查看更多购买链接");
                ViewUtil.setBottomDrawable(toggleProductsText, DrawableIds.ic_expand_products);
                collapseProducts();
            } else {
                toggleProductsText.setText("收起");
                ViewUtil.setTopDrawable(toggleProductsText, DrawableIds.ic_collapse_products);
                showAllProducts();
            }
        }
    }

    private void bindProduct(final PersonalLikeProduct product, View converView) {
        AsyncImageView imageView = (AsyncImageView) converView.findViewById(ViewIds.aiv_product_pic);
        TextView titleView = (TextView) converView.findViewById(ViewIds.tv_product_title);
        TextView priceView = (TextView) converView.findViewById(ViewIds.tv_product_price);
        TextView platformText = (TextView) converView.findViewById(ViewIds.tv_product_platform);

        // Platform is parsed with default 1; codes 1, 2 and 3 each pick their own label and icon,
        // and any other value gets the same pair as 1.
        switch (NumberUtil.parseInt(product.getPlatform(), 1)) {
            case 1:
                platformText.setText("来自淘宝");
                ViewUtil.setLeftDrawable(platformText, DrawableIds.ic_platform_taobao);
                break;
            case 2:
                platformText.setText("来自天猫");
                ViewUtil.setLeftDrawable(platformText, DrawableIds.ic_platform_tmall);
                break;
            case 3:
                platformText.setText("来自京东");
                ViewUtil.setLeftDrawable(platformText, DrawableIds.ic_platform_jingdong);
                break;
            default:
                platformText.setText("来自淘宝");
                ViewUtil.setLeftDrawable(platformText, DrawableIds.ic_platform_taobao);
                break;
        }

        // The placeholder drawable is resolved from the current theme's attribute, so it follows
        // the active theme.
        imageView.loadImage(product.getPic(), ThemeHelper.resolveAttrResourceId(context.getTheme(), AttrIds.default_image_placeholder));
        // The title must be non-null here, as it is trimmed without a check.
        titleView.setText(product.getTitle().trim());
        priceView.setText(product.getRmbPrice());
        // A new listener per bind captures this product, so a reused row reports the product now
        // shown.
        converView.setOnClickListener(new LikeProductClick(this, product));
    }

    private void initCommentViews(View view) {
        commentsLayout = (LinearLayout) view.findViewById(ViewIds.ll_comments);
        commentLayout1 = (LinearLayout) view.findViewById(ViewIds.ll_comment_1);
        commentLayout2 = (LinearLayout) view.findViewById(ViewIds.ll_comment_2);
        commentLayout3 = (LinearLayout) view.findViewById(ViewIds.ll_comment_3);
        commentsMoreLayout = (LinearLayout) view.findViewById(ViewIds.ll_comments_more);
        // The more link and each comment slot forward their taps to onClick like the other child
        // views.
        commentsMoreLayout.setOnClickListener(this);
        commentLayout1.setOnClickListener(this);
        commentLayout2.setOnClickListener(this);
        commentLayout3.setOnClickListener(this);
    }

    private void bindComments(PostInfo postInfo) {
        List<Comment> comments = postInfo.getComments();
        if (CollectionUtil.isEmpty(comments)) {
            ViewUtil.goneView(commentsLayout);
        } else {
            // At most three comments are drawn; a list of 5 fills the three slots and the rest are
            // not shown here.
            int count = comments.size() > 3 ? 3 : comments.size();
            Comment tempComments = null;
            for (int i = 0; i < count; i++) {
                tempComments = comments.get(i);
                switch (i) {
                    case 0:
                        bindComment(postInfo, commentLayout1, tempComments);
                        break;

                    case 1:
                        bindComment(postInfo, commentLayout2, tempComments);
                        break;

                    case 2:
                        bindComment(postInfo, commentLayout3, tempComments);
                        break;
                }
            }
            
            // Slots left visible by a previously bound post with more comments are hidden here;
            // with three or more comments every slot was shown by bindComment, so no branch is
            // needed.
            if (comments.size() == 1) {
                ViewUtil.showView(commentLayout1);
                ViewUtil.goneView(commentLayout2);
                ViewUtil.goneView(commentLayout3);
            } else if (comments.size() == 2) {
                ViewUtil.showView(commentLayout1);
                ViewUtil.showView(commentLayout2);
                ViewUtil.goneView(commentLayout3);
            }
            ViewUtil.showView(commentsLayout);
        }
    }

    private void bindComment(PostInfo postInfo, View commentLayout, Comment comments) {
        AsyncImageView imageView; 
        TextView commentComentView;
        TextView productNameView; 
        TextView productPriceView; 
        View productSection = commentLayout.findViewById(ViewIds.ll_comment_product);
        SpannableString spanString = null;
        imageView = (AsyncImageView) commentLayout.findViewById(ViewIds.aiv_product_pic);
        commentComentView = (TextView) commentLayout.findViewById(ViewIds.tv_comment_content);
        productNameView = (TextView) commentLayout.findViewById(ViewIds.tv_product_title);
        productPriceView = (TextView) commentLayout.findViewById(ViewIds.tv_product_price); 
        // The commenter's name with ": " appended forms the prefix, and nameLen marks where the
        // name span ends.
        String nickname = comments.getNickname() + ": ";
        int nameLen = nickname.length();
        // A reply target with a non-empty nickname switches to the reply layout. For name "Ann"
        // and target "Bo", the prefix is "Ann: " (nameLen 5) and atStr is 7 characters long. The
        // name span covers 0 to 5, the target span covers 8 to 12 ("@Bo "), and the post span runs
        // from 12 to the end.
        if (comments.getAt_user() != null && !StringUtils.isEmpty(comments.getAt_user().getNickname())) {
            String atStr = "回复 @" + comments.getAt_user().getNickname() + " ";
            spanString = new SpannableString(nickname + atStr + comments.getConent());
            spanString.setSpan(new ForegroundColorSpan(Color.parseColor("#5d9cbc")), 0, nameLen, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spanString.setSpan(new CommentUserClick(this, nickname + atStr + comments.getConent(), comments), 0, nameLen, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // the reply prefix before '@' stays uncoloured
            spanString.setSpan(new ForegroundColorSpan(Color.parseColor("#5d9cbc")), nameLen + 3, nameLen + atStr.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spanString.setSpan(new AtUserClick(this, nickname + atStr + comments.getConent(), comments),
                    nameLen + 3, nameLen + atStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spanString.setSpan(new PostClick(this, nickname + atStr + comments.getConent(), postInfo), nameLen + atStr.length(),
                    (nickname + atStr + comments.getConent()).length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // LinkMovementMethod lets the TextView pass taps to clickable spans in its text; it is
            // set in both branches.
            commentComentView.setMovementMethod(LinkMovementMethod.getInstance());
            commentComentView.setText(spanString);
        } else {
            // Without a reply target the text splits in two: the coloured name span with a
            // commenter tap, and the rest of the text tied to the post.
            spanString = new SpannableString(nickname + comments.getConent());
            spanString.setSpan(new ForegroundColorSpan(Color.parseColor("#5d9cbc")), 0, nameLen, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spanString.setSpan(new CommentAuthorClick(this, nickname + comments.getConent(), comments), 0, nameLen, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spanString.setSpan(new PostCardClick(this, nickname + comments.getConent(), postInfo), nameLen,
                    (nickname + comments.getConent()).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            commentComentView.setMovementMethod(LinkMovementMethod.getInstance());
            commentComentView.setText(spanString);
        }
        PersonalLikeProduct product = null;
        // A linked product is shown only when it exists and has a non-empty URL; otherwise the
        // product strip is hidden, so a reused slot drops its old product.
        if (comments.getProduct() != null && !StringUtils.isEmpty(comments.getProduct().getUrl())) {
            product = comments.getProduct();
            imageView.loadImage(product.getPic());
            // Platform codes 1, 2 and 3 add a label before the title; any other value shows the
            // bare title, unlike bindProduct, which treats unknown codes as 1.
            switch (NumberUtil.parseInt(product.getPlatform(), 1)) {
                case 1:
                    productNameView.setText("淘宝 | " + product.getTitle());
                    break;
                case 2:
                    productNameView.setText("天猫 | " + product.getTitle());
                    break;
                case 3:
                    productNameView.setText("京东 | " + product.getTitle());
                    break;
                default:
                    productNameView.setText(product.getTitle());
                    break;
            }
            productPriceView.setText(product.getRmbPrice());
            ViewUtil.showView(productSection);
            productSection.setOnClickListener(new LikeProductTap(this, product));
        } else {
            ViewUtil.goneView(productSection);
        }
        
        // Each bound slot is made visible here, which is what shows the third slot for posts with
        // three or more comments.
        ViewUtil.showView(commentLayout);
    }

    private void initAvatarView(View view) {
        avatarView = (AsyncImageView) view.findViewById(ViewIds.aiv_user_avatar);
        avatarView.setRoundEnabled(true);
        avatarView.setBorderEnabled(true);
        // Loads the avatar once when the view is built, before any post is bound;
        // bindCurrentUserAvatar repeats the load on every bind.
        avatarView.loadImage(
                BtApp.getUserManager().getUser().getAvatar(),
                DrawableIds.defaultAvatar);
    }

    private void bindCurrentUserAvatar() {
        avatarView.loadImage(
                BtApp.getUserManager().getUser().getAvatar(),
                DrawableIds.defaultAvatar);
    }

    /**
     * Shows every product child of the current post; surplus ones that bindProducts hid stay hidden.
     */
    void showAllProducts() {
        // With 5 children and 2 products, only children 0 and 1 are shown.
        int size = CollectionUtil.size(((PostInfo) adapter.getItem(position)).getProduct());
        for (int i = 0; i < productsLayout.getChildCount() && i < size; i++) {
            ViewUtil.showView(productsLayout.getChildAt(i));
        }
    }
    
    void collapseProducts() {
        // Starts at index 1 and leaves the first child as it is, so collapsing 4 rows hides rows 1
        // to 3 while row 0 keeps the visibility bindProducts gave it.
        for (int i = 1; i < productsLayout.getChildCount(); i++) {
            ViewUtil.goneView(productsLayout.getChildAt(i));
        }
    }
    
    void notifyProductClick(PersonalLikeProduct product) {
        // With no listener set on the adapter, the tap is dropped.
        if (adapter.listener != null) {
            adapter.listener.onProductClick(product);
        }
    }
}
