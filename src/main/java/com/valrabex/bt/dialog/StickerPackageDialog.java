/*
 * A bottom sheet that shows one sticker package: its icon, name and description above a list of
 * the package's stickers laid out by StickerPageAdapter. Item size and content height are computed
 * from the screen width for four items across. Taps flow through StickerItemClickListener to the
 * listener given to setListener. The package comes from the constructor and is read in onCreate,
 * so it must not be null by then.
 */
package com.valrabex.bt.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ListView;
import android.widget.TextView;

import com.rentalor.asyncimage.AsyncImageView;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.ViewUtil;
import com.valrabex.bt.DrawableIds;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.ThemeStyles;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.adapter.pimage.StickerPageAdapter;
import com.valrabex.bt.bean.publish.pimage.StickerPackage;
import com.valrabex.bt.config.Dimens;

public class StickerPackageDialog extends BaseDialog implements Dimens
{
	private StickerPackage stickerPackage;
	
	/**
	 * Package-visible so StickerItemClickListener can read it when an item is tapped.
	 */
	StickerSelectListener listener;
	
	private StickerPageAdapter createAdapter(int itemSize, int margin)
	{
		StickerPageAdapter adapter = new StickerPageAdapter(itemSize, margin);
		adapter.setData(stickerPackage.getSubclass());
		adapter.setOnItemClickListener(new StickerItemClickListener(this, adapter));
		return adapter;
	}
	
	private void setWindowBottom() 
	{
		getWindow().setGravity(Gravity.BOTTOM);
		getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
	}
	
	private void initViews()
	{
		AsyncImageView ivIcon = (AsyncImageView) findViewById(ViewIds.aivCover);
		ivIcon.loadImage(stickerPackage.getIcon(), DrawableIds.stickerIconDefault);
		
		TextView tvTitle = (TextView) findViewById(ViewIds.tvTitle);
		tvTitle.setText(stickerPackage.getName());
		
		TextView tvDesc = (TextView) findViewById(ViewIds.tvStickerDesc);
		tvDesc.setText(stickerPackage.getDesc());
		
		// four items per row with five gaps
		int margin = DensityUtil.dpToPx(6.0F);
		// For example, on a 1080px screen where 6dp converts to 18px, itemSize = (1080 - 90) / 4 =
		// 247 after integer division.
		int itemSize = (screenWidth - margin * 5) / 4;
		
		ListView list = (ListView) findViewById(ViewIds.lvStickers);
		// Spacers of 7dp add room above the first row and below the last row.
		list.addHeaderView(ViewUtil.createSpacer(getContext(), DensityUtil.dpToPx(7.0F)));
		list.addFooterView(ViewUtil.createSpacer(getContext(), DensityUtil.dpToPx(7.0F)));
		list.setAdapter(createAdapter(itemSize, margin));
		
		View bottom = findViewById(ViewIds.llStickerContent);
		LayoutParams lp = bottom.getLayoutParams();
		// The height fits about three and a half item heights plus fixed dp space. With the
		// numbers above, and 72dp and 9dp converting to 216px and 27px, the height is 54 + 864 +
		// 216 + 27 = 1161px. The value is written into the existing params object.
		lp.height = margin * 3 + (int) (itemSize * 3.5f) + DensityUtil.dpToPx(72.0F) + DensityUtil.dpToPx(9.0F);
	}
	
	public void setListener(StickerSelectListener listener) 
	{
		this.listener = listener;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);

		setContentView(LayoutIds.stickerPackageDialog);
		
		setWindowBottom();
		
		initViews();
	}

	public StickerPackageDialog(Context context, StickerPackage stickerPackage) 
	{
		super(context, ThemeStyles.bottomDialog);
		this.stickerPackage = stickerPackage;
	}
}
