/*
 * Binds each StructShowData to a row showing its name, reusing recycled rows through a ViewHolder
 * stored in the view's tag. Tapping a row saves the item in G.SelectShowData and starts
 * ActivityShow from G.CurrentActivity. A row slides in from the left only when its position is
 * greater than the previously rendered one, so scrolling down animates and scrolling up does not.
 */
package ir.altaza.zeyaratashoura;

import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public class AdapterShowZeyarat extends ArrayAdapter<StructShowData> {
    /**
     * Starting at 1 means first calls for positions 0, 1, 2 leave 0 still and animate 1 and 2;
     * moving from position 5 back to 4 plays no animation.
     */
    private int lastPos = 1;
    public static int like;
    public static Cursor cursor;

    public AdapterShowZeyarat(ArrayList<StructShowData> array) {
        super(G.context, R.layout.adapter_show_zeyarats, array);
    }


    @SuppressWarnings("deprecation")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        final StructShowData item = getItem(position);
        ViewHolder holder;

        // checking to see if this view is being called for the first time
        if (convertView == null) {

            // new LayoutInflater to inflate our XML row layout file
            convertView = G.inflater.inflate(R.layout.adapter_show_zeyarats, parent, false);

            // creating a new "View Holder" and telling it to use our new row XML
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        if (lastPos < position) {
            Animation animation = AnimationUtils.loadAnimation(G.CurrentActivity, android.R.anim.slide_in_left);
            convertView.startAnimation(animation);
            lastPos = position;
        } else {
            lastPos = position;
        }

        // Text and click listener are rebound on every call because recycled rows would otherwise
        // keep the previous item.
        holder.fill(this, item, position);

        return convertView;
    }


    public static class ViewHolder {

        public ViewGroup layoutRoot;
        public TextView name;
        public ImageView imgshare;

        public ViewHolder(View view) {
            this.layoutRoot = (ViewGroup) view.findViewById(R.id.AdapterShowZeyarat);
            this.name = (TextView) view.findViewById(R.id.txt_name_zeyarat);
            // The typeface is set once per holder, when the row is inflated.
            this.name.setTypeface(G.typefaceFarsi);

        }


        public void fill(final ArrayAdapter<StructShowData> adapter, final StructShowData item, final int position) {

            //string name
            this.name.setText(item.name);

            // Adapter onclick Listener
            this.layoutRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // ActivityShow receives the chosen item through this static field rather than
                    // intent extras.
                    G.SelectShowData = item;

                    Intent intent = new Intent(G.CurrentActivity, ActivityShow.class);
                    G.CurrentActivity.startActivity(intent);
                }
            });

        }


    }

}// class
