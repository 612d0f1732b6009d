/*
 * A bottom-anchored dialog for editing a product's title and price. onCreate inflates the layout,
 * pins the window to the bottom at full width, and gives each field a clear button plus a watcher
 * that toggles it. It then hooks the confirm button and fills the fields from the current product.
 * setProduct can be called before or after creation, because refreshProduct does nothing until
 * both a product and the views exist, and onCreate calls it again once they do.
 */
package com.valrabex.bt.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup.LayoutParams;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.rentalor.asyncimage.AsyncImageView;
import com.valrabex.bt.DrawableIds;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.ThemeStyles;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.bean.product.ProductJsInfo;
import com.valrabex.bt.config.Dimens;

public class EditProductDialog extends BaseDialog implements Dimens
{	
	private ProductJsInfo product;
	
	/**
	 * These fields are package-visible so the clear, watcher and confirm listeners in this package
	 * can reach them directly.
	 */
	EditText titleEdit;
	EditText priceEdit;
	ConfirmClickListener2 confirmListener;
	
	private AsyncImageView productImage;
	
	private void setWindowBottom() 
	{
		getWindow().setGravity(Gravity.BOTTOM);
		getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
	}
	
	private void initViews()
	{
		productImage = (AsyncImageView) findViewById(ViewIds.aivCover);
		
		initTitleEdit();
		
		initPriceEdit();
		
		final TextView tvConfirm = (TextView) findViewById(ViewIds.tvEditConfirm);
		tvConfirm.setOnClickListener(new EditConfirmClickListener(this));
	}

	private void initTitleEdit() 
	{
		final ImageView clearTitle = (ImageView) findViewById(ViewIds.ivClearTitle);
		clearTitle.setOnClickListener(new ClearTitleClickListener(this));
		titleEdit = (EditText) findViewById(ViewIds.etTitle);
		titleEdit.addTextChangedListener(new ClearTitleWatcher(this, clearTitle));
	}

	private void initPriceEdit() 
	{
		final ImageView clearPrice = (ImageView) findViewById(ViewIds.ivClearPrice);
		clearPrice.setOnClickListener(new ClearPriceClickListener(this));
		priceEdit = (EditText) findViewById(ViewIds.etPrice);
		priceEdit.addTextChangedListener(new ClearPriceWatcher(this, clearPrice));
	}
	
	private void refreshProduct()
	{
		// productImage is only set in initViews, so this guard skips calls made before onCreate.
		// The stored product is applied later, when onCreate calls this method.
		if(product != null && productImage != null)
		{
			productImage.loadImage(product.getPic(), DrawableIds.productImageDefault);
			titleEdit.setText(product.getTitle());
			// Moves the cursor to the end of the filled text. For a 12-character title the
			// selection goes to index 12.
			titleEdit.setSelection(product.getTitle().length());
			priceEdit.setText(product.getPrice());
			priceEdit.setSelection(product.getPrice().length());
		}
	}
	
	public void setProduct(ProductJsInfo product) 
	{
		this.product = product;
		refreshProduct();
	}
	
	public void setConfirmListener(ConfirmClickListener2 confirmListener) 
	{
		this.confirmListener = confirmListener;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);

		setContentView(LayoutIds.editProductDialog);
		
		setWindowBottom();
		
		initViews();
		
		// Needed when setProduct ran before the dialog was created, at a time when the views did
		// not exist yet.
		refreshProduct();
	}

	public EditProductDialog(Context context) 
	{
		super(context, ThemeStyles.bottomDialog);
	}
}
