/*
 * Binds each StructData to a row with arabi and farsi TextViews, reusing recycled rows through a
 * ViewHolder kept in the view's tag. Font sizes come from G.fontSize at bind time, so a changed
 * size applies to rows bound afterwards.
 */
package ir.altaza.zeyaratashoura;

import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public class AdapterZeyarat extends ArrayAdapter<StructData> {

	public AdapterZeyarat(ArrayList<StructData> array) {
		super(G.context, R.layout.adapter_zeyarat, array);
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

	    final StructData item = getItem(position);
	    ViewHolder holder;

	    // checking to see if this view is being called for the first time
	    if (convertView == null) {

	        // new LayoutInflater to inflate our XML row layout file
	        convertView = G.inflater.inflate(R.layout.adapter_zeyarat, parent, false);

	        // creating a new "View Holder" and telling it to use our new row XML
	        holder = new ViewHolder(convertView);
	        convertView.setTag(holder);
	        
	    }
	    else {
	        holder = (ViewHolder) convertView.getTag();
	    }

	    holder.fill(this, item, position);

	    return convertView;
	}
	

	public static class ViewHolder {
	    
		public ViewGroup layoutRoot;
		public TextView  txt_arabi,txt_farsi;
	
		public ViewHolder(View view) {
			this.layoutRoot = (ViewGroup) view.findViewById(R.id.AdapterZeyarat);
			this.txt_arabi = (TextView) view.findViewById(R.id.txt_arabi);
			this.txt_farsi = (TextView) view.findViewById(R.id.txt_farsi);
			
			// Typefaces are set once per holder at inflation, not on every bind.
			this.txt_arabi.setTypeface(G.typefaceArabi);
			this.txt_farsi.setTypeface(G.typefaceFarsi);
		}
	
		public void fill(final ArrayAdapter<StructData> adapter, final StructData item, final int position) {

			
		
			this.txt_arabi.setText(item.arabi);
			this.txt_farsi.setText(item.farsi);
			
			this.txt_arabi.setTextSize(TypedValue.COMPLEX_UNIT_SP, G.fontSize);
			// The farsi line is two thirds of the main size; the default 25 gives about 16.67 sp,
			// and dividing by 1.5 avoids integer truncation.
			this.txt_farsi.setTextSize(TypedValue.COMPLEX_UNIT_SP, (float) (G.fontSize/1.5));
			
			// Visibility is only ever set to VISIBLE here; with the flag false, the row keeps the
			// visibility it already had.
			if(G.displayTranslation) 
				this.txt_farsi.setVisibility(View.VISIBLE);

		}

	}
}
