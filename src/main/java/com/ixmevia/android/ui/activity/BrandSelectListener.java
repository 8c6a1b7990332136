/*
 * Reacts to a brand being selected in the floor activity's brand list. It picks the matching
 * BrandBitmap and puts its name in the caption, adding the total count for plaza-base entries. It
 * then moves the visible, clickable pin from the previously touched brand to this one. Brands that
 * are not plaza bases also get a pin click that opens their shop details through
 * ShopInfoClickListener.
 */
package com.ixmevia.android.ui.activity;

import android.view.View;
import android.widget.AdapterView;

class BrandSelectListener implements AdapterView.OnItemSelectedListener{
	
	final PlazaFloorActivity activity;
	BrandSelectListener(PlazaFloorActivity activity){
		this.activity=activity;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		
		activity.sharedFlag = position;
	     // The position can run past the list size, so it is wrapped. With 7 brands, position 9
	     // selects index 2, while sharedFlag keeps the raw 9.
	     activity.selectedBrand= activity.brandBitmaps.get(position % activity.brandBitmaps.size());
	    if(!activity.selectedBrand.isPlazaBase())
	    {
	        activity.coverFlowCaption.setText(activity.selectedBrand.getBrandName());
	     
	    }else {
	
	        activity.coverFlowCaption.setText(activity.selectedBrand.getBrandName()+"(共"+ activity.brandBitmaps.size()+"个)");
	    }
	    
	    activity.selectedBrand.getIvPinBall().requestLayout();
	    
	 if(activity.touchedBrand != null) 
		 activity.animateHide(activity.touchedBrand.getIvPinBall());
	 activity.selectedBrand.getIvPinBall().clearAnimation();
	 activity.selectedBrand.getIvPinBall().setVisibility(View.VISIBLE);
	    activity.selectedBrand.getIvPinBall().setClickable(true);
	    activity.touchedBrand= activity.selectedBrand;
	    
	 	    
	      
		final String shopId = activity.selectedBrand.getShopId();
	    if(!activity.selectedBrand.isPlazaBase()){
	    	activity.selectedBrand.getIvPinBall().setOnClickListener(new ShopInfoClickListener(this, shopId));
	    }
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
		
	}

}
