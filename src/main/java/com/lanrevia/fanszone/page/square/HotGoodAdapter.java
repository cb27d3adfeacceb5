/*
 * Feeds the hot-goods grid. Each cell shows a product's name, description and thumbnail from the
 * list passed to setGoods. Each cell view is inflated only once and then reused through a holder
 * stored in its tag, so a recycled cell only rebinds its text and image. Until setGoods receives a
 * list, the grid has no rows.
 */
package com.lanrevia.fanszone.page.square;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.common.lib.image.ImageLoader;
import com.lanrevia.fanszone.R;
import com.lanrevia.fanszone.bean.SquarePage;

import java.util.List;

public final class HotGoodAdapter extends BaseAdapter {
    private Context context;

    /**
     * This is null until setGoods runs. getCount then reports 0, so the grid requests no rows from
     * a missing list.
     */
    private List<SquarePage.HotGood> goods = null;

    public HotGoodAdapter(Context context) {
        this.context = context;
    }

    public final void setGoods(List<SquarePage.HotGood> goods) {
        // The list is kept by reference, so the fragment's click listener can index the same list
        // by grid position.
        this.goods = goods;
        notifyDataSetChanged();
    }

    @Override
    public final int getCount() {
        return goods != null ? goods.size() : 0;
    }

    @Override
    public final Object getItem(int position) {
        return goods == null ? null : goods.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // The position itself is the id, so an id stays stable only while the list is unchanged.
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        HotGoodViewHolder viewHolder;
        // A null convertView means no recycled cell is available. The item layout is inflated and
        // its three child views are cached in a holder on the tag.
        if (convertView == null) {
            viewHolder = new HotGoodViewHolder((byte) 0);
            convertView = LayoutInflater.from(context).inflate(R.layout.square_hot_good_item, parent, false);
            viewHolder.descView = (TextView) convertView.findViewById(R.id.descView);
            viewHolder.thumbView = (ImageView) convertView.findViewById(R.id.thumbView);
            viewHolder.nameView = (TextView) convertView.findViewById(R.id.title);
            convertView.setTag(viewHolder);
        } else {
            // A recycled cell already carries its holder, so the findViewById lookups are skipped.
            viewHolder = (HotGoodViewHolder) convertView.getTag();
        }
        viewHolder.descView.setText(goods.get(position).getDesc());
        viewHolder.nameView.setText(goods.get(position).getName());
        ImageLoader.display(goods.get(position).getThumb(), viewHolder.thumbView);
        return convertView;
    }
}
