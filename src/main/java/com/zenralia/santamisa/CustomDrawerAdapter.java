/*
 * Adapter for the side-menu list. Each row reuses the recycled view or inflates the layout given
 * at construction. The icon comes from resolving the item's theme attribute in the current theme,
 * and the label from the item's string resource id.
 */
package com.zenralia.santamisa;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

/**
 * Muestra cada DrawerItem con el layout indicado: su icono, tomado del tema, y su texto.
 */
public class CustomDrawerAdapter extends ArrayAdapter<DrawerItem> {

	private final Context context;
	private final int layoutResID;

	public CustomDrawerAdapter(Context context, int layoutResourceID, List<DrawerItem> listItems) {
		super(context, layoutResourceID, listItems);
		this.context = context;
		this.layoutResID = layoutResourceID;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		if (view == null)
			view = LayoutInflater.from(context).inflate(layoutResID, parent, false);

		DrawerItem item = getItem(position);
		TypedValue icono = new TypedValue();
		// With resolveRefs true the attribute is followed through to the drawable resource, so
		// each theme can supply its own icon; that resourceId is what setImageResource receives.
		context.getTheme().resolveAttribute(item.getImgAttr(), icono, true);
		((ImageView) view.findViewById(R.id.drawer_icon)).setImageResource(icono.resourceId);
		((TextView) view.findViewById(R.id.drawer_itemName)).setText(item.getItemName());
		return view;
	}
}
