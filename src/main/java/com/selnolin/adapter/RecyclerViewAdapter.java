/*
 * Binds message rows to a RecyclerView from two parallel lists read at the same position: mLists
 * supplies each row's text and its expanded-or-shrunk state, and Temp_Lists supplies user id,
 * time, avatar, title and a "differ" flag. The flag decides which widgets are visible and whether
 * the avatar is loaded or replaced by a fixed logo. The expandable text view reports state changes
 * back into mLists, and each bind restores that state, so a reused holder shows the right state
 * for its new row. The row count comes from mLists alone.
 */
package com.selnolin.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.selnolin.demon.ContentModel;
import com.selnolin.demon.MyMessM;
import com.selnolin.sizhuosifangke.R;
import com.selnolin.utils.ImgDataUtil;
import com.selnolin.view.CircularImage;
import com.selnolin.view.TextViewExpandableAnimation;

import java.util.ArrayList;
import java.util.List;

public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerViewAdapter.ViewHolder> {
    /**
     * The empty list is only a default; the constructor assigns the caller's list by reference,
     * and the listener below writes into that same list.
     */
    private List<ContentModel> mLists = new ArrayList<>();
    /**
     * Read with the position used for mLists, so it must hold at least as many entries as mLists.
     */
    private List<MyMessM.DataBean> Temp_Lists;
    private List<String> list_myhf = new ArrayList<>();
    private Context context;

    public RecyclerViewAdapter(List<ContentModel> mLists, List<MyMessM.DataBean> temp_Lists, Context context) {
        this.mLists = mLists;
        this.Temp_Lists = temp_Lists;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mymess, null));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Set again on every bind so that a reused holder reports to the position it now shows;
        // the stored flag is read back by resetState at the end of this method.
        holder.tvExpand.setOnStateChangeListener(new TextViewExpandableAnimation.OnStateChangeListener() {
            @Override
            public void onStateChange(boolean isShrink) {
                ContentModel cm = mLists.get(position);
                cm.setShrink(isShrink);
                RecyclerViewAdapter.this.mLists.set(position, cm);
            }
        });
        //设置数据
        holder.tv_mymess_name.setText(Temp_Lists.get(position).getUid());
        holder.tv_mymess_time.setText(Temp_Lists.get(position).getCreate_time());
        // Only differ "2" shows the reply block, with the model text after a full-width colon;
        // every other value hides it.
        if ("2".equals(Temp_Lists.get(position).getDiffer())) {
            holder.li_mymess_hf.setVisibility(View.VISIBLE);
            holder.tv_mymess_title.setText("：" + mLists.get(position).getText());

        } else {
            holder.li_mymess_hf.setVisibility(View.GONE);
        }
        // Differ "1" uses the fixed logo (dropping an avatar that a recycled holder still shows or
        // loads) and the expandable text. Any other value, including "2" and null, shows the
        // title and loads the avatar instead.
        if ("1".equals(Temp_Lists.get(position).getDiffer())) {
            Glide.clear(holder.imv_mymess_touxiang);
            holder.imv_mymess_touxiang.setBackgroundResource(R.drawable.sizhuo_logo);
            holder.tvExpand.setVisibility(View.VISIBLE);
            holder.tv_mymess_expand.setVisibility(View.GONE);
            holder.tvExpand.setText(mLists.get(position).getText());
        } else {
            holder.tvExpand.setVisibility(View.GONE);
            holder.tv_mymess_expand.setVisibility(View.VISIBLE);
            holder.tv_mymess_expand.setText(Temp_Lists.get(position).getShuoshuo_title());
            ImgDataUtil.loadYuanImage(context, Temp_Lists.get(position).getAvatar(), holder.imv_mymess_touxiang);

        }
        // Runs after both branches, so the expandable view gets the stored shrink state and text
        // even when it is hidden.
        holder.tvExpand.resetState(mLists.get(position).isShrink(), mLists.get(position).getText());

        if (list_myhf.size() == 0) {
            for (int i = 0; i < 2; i++) {
                list_myhf.add("");
            }
        }
    }

    @Override
    public int getItemCount() {
        // Temp_Lists is not consulted, so a shorter Temp_Lists makes binding the extra rows throw
        // IndexOutOfBoundsException.
        return mLists.size();
    }

    /**
     * Finds each child view once per inflated row, so binding only sets values.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        TextViewExpandableAnimation tvExpand;
        private final TextView tv_mymess_name;
        private final TextView tv_mymess_time;
        private final CircularImage imv_mymess_touxiang;
        private RecyclerView recycle_mymess_huifu;
        private final TextView tv_mymess_title;
        private final LinearLayout li_mymess_hf;
        private final TextView tv_mymess_expand;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_mymess_name = ((TextView) itemView.findViewById(R.id.tv_mymess_name));
            tv_mymess_time = ((TextView) itemView.findViewById(R.id.tv_mymess_time));
            imv_mymess_touxiang = ((CircularImage) itemView.findViewById(R.id.imv_mymess_touxiang));
            tvExpand = (TextViewExpandableAnimation) itemView.findViewById(R.id.tv_expand);
            recycle_mymess_huifu = ((RecyclerView) itemView.findViewById(R.id.recycle_mymess_huifu));
            tv_mymess_title = ((TextView) itemView.findViewById(R.id.tv_mymess_title));
            li_mymess_hf = ((LinearLayout) itemView.findViewById(R.id.li_mymess_hf));
            tv_mymess_expand = ((TextView) itemView.findViewById(R.id.tv_mymess_expand));
        }
    }
}
