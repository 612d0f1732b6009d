/*
 * A clickable span whose draw state only turns off underlining; super is not called, so the text
 * keeps its colour instead of taking the link colour.
 */
package com.valrabex.bt.view;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * 没有下划线的 span
 *
 */
public class NoUnderlineSpan extends ClickableSpan {
	String text;

	public NoUnderlineSpan(String content) {
		this.text = content;
	}

	@Override
	public void updateDrawState(TextPaint ds) {
		ds.setUnderlineText(false);
	}

	@Override
	public void onClick(View widget) {

	}
}
