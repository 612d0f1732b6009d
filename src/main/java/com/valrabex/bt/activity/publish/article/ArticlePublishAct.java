package com.valrabex.bt.activity.publish.article;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.valrabex.bt.activity.aframe.BtFragmentActivity;

/**
 * 创建文章 / 重新编辑已发布的文章
 */
public class ArticlePublishAct extends BtFragmentActivity {

	/** A new article (or the saved draft). */
	public static void start(Activity activity) {
		// No extras are set, so the editor gets neither isReEdited nor articleId.
		activity.startActivity(new Intent(activity, ArticlePublishAct.class));
	}

	/**
	 * Re-edits a published article (isReEdited true) or opens the editor for a result; RESULT_OK
	 * comes back to the caller's onActivityResult once the article is published again.
	 */
	public static void startForResult(Activity activity, boolean isReEdited, String articleId, int requestCode) {
		Intent intent = new Intent(activity, ArticlePublishAct.class);
		intent.putExtra("isReEdited", isReEdited);
		intent.putExtra("articleId", articleId);
		// requestCode comes back with the result to the caller's onActivityResult.
		activity.startActivityForResult(intent, requestCode);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The activity only hosts ArticlePublishFra, which reads isReEdited and articleId from the
		// extras.
		addFragment(ArticlePublishFra.class.getName());
	}
}
