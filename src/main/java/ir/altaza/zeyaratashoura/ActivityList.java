/*
 * Loads every row of the showdata table into a static list and shows it in a ListView through an
 * adapter. The list is cleared before each load, so reopening the screen does not duplicate rows.
 */
package ir.altaza.zeyaratashoura;

import android.database.Cursor;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ListView;

import java.util.ArrayList;

public class ActivityList extends ActivityEnhanced {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        G.CurrentActivity = this;

        setContentView(R.layout.activity_list);

        lst=(ListView)findViewById(R.id.lst);
        img_bub=(ImageView)findViewById(R.id.img_bub);
        img_zeyarat=(ImageView)findViewById(R.id.img_zeyarat);
        img_edameh=(ImageView)findViewById(R.id.img_edame);

        lst.setAdapter(adapterdata);

        dataha.clear();
        Cursor c1 = G.database.rawQuery("SELECT * FROM  showdata ", null);
        while(c1.moveToNext())
        {
            StructShowData data = new StructShowData();
            data.id=c1.getInt(c1.getColumnIndex("id"));
            data.name=c1.getString(c1.getColumnIndex("name"));
            dataha.add(data);
        }
        c1.close();
        // adapterdata wraps the same dataha object, so filling the list and then calling
        // notifyDataSetChanged is enough for the ListView to redraw.
        adapterdata.notifyDataSetChanged();
        lst.setAdapter(adapterdata);
    }
    StructShowData data =new StructShowData();

    /**
     * Static, so one list is shared by every instance of this activity and outlives any one of
     * them.
     */
    public static ArrayList<StructShowData> dataha=new ArrayList<StructShowData>();





    public AdapterShowZeyarat adapterdata =new AdapterShowZeyarat(dataha);


    public ImageView img_bub;
    public ImageView img_zeyarat;
    public ImageView img_edameh;

    public ListView lst;

    public boolean state=false;
}
