/*
 * Fills an AdapterView with home-screen entries. Each entry has an icon that Glide loads from a
 * resource id, a name and an optional count badge. Rows are recycled through convertView, with
 * their view lookups cached in a ViewHolder stored as the view's tag.
 */
package com.alviria.spms.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.alviria.spms.R;
import com.alviria.spms.entity.HomeModel;

import java.util.List;

public class HomePageAdapter extends BaseAdapter {

    public List<HomeModel> list;
    public Context context;

    public HomePageAdapter(Context context, List<HomeModel> list) {
        super();
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Only a new row inflates the layout and runs the findViewById lookups; a recycled row
        // reuses the holder taken from its tag.
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflated without a parent, so the root's layout parameters from the XML are not
            // applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_home_item, null);

            holder.imageView = convertView.findViewById(R.id.iv_home_icon);
            holder.dot = convertView.findViewById(R.id.tv_point);
            holder.type = convertView.findViewById(R.id.tv_type_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        HomeModel item = list.get(position);
        Glide.with(context).load(item.getResId()).into(holder.imageView);
        holder.type.setText(item.getName());
        // The badge is also hidden in the else branch, because a recycled row may still show the
        // badge from an earlier entry.
        if(item.isFlag()){
            holder.dot.setVisibility(View.VISIBLE);
            holder.dot.setText(item.getNumber());
        } else {
            holder.dot.setVisibility(View.GONE);
        }
        return convertView;
    }

    class ViewHolder {
        ImageView imageView;
        TextView type;
        TextView dot;
    }
}
