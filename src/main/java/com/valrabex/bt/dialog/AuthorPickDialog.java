/*
 * Shows up to eight authors picked at random from the list given to setAuthors, with refresh and
 * confirm buttons. onCreate inflates the layout, wires the buttons in initViews, then bindGrid
 * fills and attaches the adapter. Listeners in this package read the adapter and callback fields.
 * setAuthors must be called before the dialog is first shown, because bindGrid reads the list's
 * size.
 */
package com.valrabex.bt.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.GridView;

import com.rentalor.util.ViewUtil;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.adapter.personal.AuthorAdapter;
import com.valrabex.bt.bean.community.Author;
import com.valrabex.bt.helper.ShapeDrawables;

import java.util.ArrayList;
import java.util.List;

public class AuthorPickDialog extends BaseDialog {

	SelectionCallback callback;
	AuthorAdapter adapter;
	private GridView gridView;
	private List<Author> authors;
	
	public AuthorPickDialog(Context context) {
		super(context);
	}

	/**
	 * Picks by rejection: each draw is (int)(Math.random() * (end - start)) + start, which falls
	 * in start..end - 1, and a draw that matches an already filled slot is redrawn. Returns null
	 * when end < start or count > end - start + 1. Example: (0, 10, 8) gives eight distinct values
	 * in 0..9.
	 */
	public static int[] pickRandomIndices(int start, int end, int count) {
		if ((count > end - start + 1) || (end < start)) {
			return null;
		}
		
		int[] indices = new int[count];
		int i = 0;
		while (i < count) {
			int random = (int) (Math.random() * (end - start)) + start;
			
			// only compare with the slots already filled
			boolean flag = true;
			for (int j = 0 ; j < i ; j++)
				if (random == indices[j]) {
					flag = false;
					break;
				}
			
			if (flag) {
				indices[i] = random;
				i++;
			}
		}
		return indices;
	}
	
	final void refreshRandomAuthors() {
		List<Author> subAuthors;
		// With more than eight authors, eight distinct indices in 0..size - 1 are drawn. Otherwise
		// the adapter gets the authors list itself, not a copy.
		if (authors.size() > 8) {
			subAuthors = new ArrayList<Author>();
			int[] indices = pickRandomIndices(0, authors.size(), 8);
			for (int i = 0 ; i < 8 ; i++) {
				try {
					subAuthors.add(authors.get(indices[i]));
				} catch (Exception e) { }
			}
		} else {
			subAuthors = authors;
		}
		adapter.setData(subAuthors);
	}
	
	private void initViews() {
		adapter = new AuthorAdapter();
		gridView = (GridView) findViewById(ViewIds.authorGrid);
		
		View refreshBtn = findViewById(ViewIds.refreshButton);
		refreshBtn.setOnClickListener(new RefreshClickListener(this));
		
		View confirmBtn = findViewById(ViewIds.confirmButton);
		ViewUtil.setBackgroundCompat(confirmBtn, ShapeDrawables.createSmallStrokeDrawable());
		confirmBtn.setOnClickListener(new ConfirmClickListener(this));
	}
	
	protected void bindGrid() {
		refreshRandomAuthors();
		gridView.setOnItemClickListener(new GridItemClickListener(this));
		gridView.setAdapter(adapter);
	}

	public void setCallback(SelectionCallback callback) {
		this.callback = callback;
	}

	public void setAuthors(List<Author> authors) {
		this.authors = authors;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.authorPickDialog);
		getWindow().setLayout(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		
		initViews();
		bindGrid();
	}

}
