/*
 * Binds a two-slide home banner, taking each slide's texts and tap targets from its position
 * rather than from its String data item. Slide 0 shows the company-introduction texts with its
 * button hidden; tapping the slide opens GuideDetialActivity with position "1". Slide 1 shows the
 * product texts with its button visible. Both the button and the slide itself open
 * GuideDetial2Activity with position "2". mActivity supplies the string resources and starts the
 * activities.
 */
package com.brabenia.ecg.view.frament;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brabenia.ecg.GuideDetial2Activity;
import com.brabenia.ecg.GuideDetialActivity;
import com.brabenia.ecg.R;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class BannerExampleAdapter extends BannerAdapter<String, BannerExampleAdapter.BannerViewHolder> {

    /**
     * Used both for getString and for startActivity, so it must stay a live Activity while the
     * banner is shown.
     */
    Activity mActivity ;

    public BannerExampleAdapter(List<String> mDatas, Activity activity) {
        //设置数据
        super(mDatas);
        mActivity = activity;
    }

    //创建ViewHolder，可以用viewType这个字段来区分不同的ViewHolder
    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the banner's RecyclerView adds the view itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.banner, parent, false);
        return new BannerViewHolder(v);
    }

    @Override
    public void onBindView(BannerViewHolder holder, String data, final int position, int size) {
        // The data argument is not read. For positions other than 0 and 1, neither branch runs and
        // the holder keeps whatever text and button state it had before.
        if(position == 0){
            holder.tv1.setText(mActivity.getString(R.string.HomePage_Banner1_Title));
            holder.tv2.setText(mActivity.getString(R.string.HomePage_Banner1_SubTitle1)+"\n"+mActivity.getString(R.string.HomePage_Banner1_SubTitle2));
            // Visibility is set on every bind because holders are reused between slides.
            holder.button.setVisibility(View.GONE);
        }
        if(position == 1){
            holder.tv1.setText(mActivity.getString(R.string.HomePage_Banner2_Title));
            holder.tv2.setText(mActivity.getString(R.string.HomePage_Banner2_SubTitle));
            holder.button.setVisibility(View.VISIBLE);
            // The button and a tap on slide 1 start the same screen with the same extras.
            holder.button.setOnClickListener(view -> {
                Intent intent = new Intent(mActivity, GuideDetial2Activity.class);
                intent.putExtra("title",mActivity.getString(R.string.HomePage_Banner1_Product_Introduction));
                intent.putExtra("position","2");
                mActivity.startActivity(intent);
            });
        }
        // Set again on each bind so the lambda sees this bind's position; for positions other than
        // 0 and 1 the tap does nothing.
        holder.ll.setOnClickListener(view -> {
            if(position == 0){
                Intent intent = new Intent(mActivity, GuideDetialActivity.class);
                intent.putExtra("title",mActivity.getString(R.string.HomePage_Banner1_Company_Introduction));
                intent.putExtra("position","1");
                mActivity.startActivity(intent);
            }
            if(position == 1){
                Intent intent = new Intent(mActivity, GuideDetial2Activity.class);
                intent.putExtra("title",mActivity.getString(R.string.HomePage_Banner1_Product_Introduction));
                intent.putExtra("position","2");
                mActivity.startActivity(intent);
            }
        });
    }

    /**
     * Looks up the four views once per inflated layout, so binding does not repeat findViewById.
     */
    class BannerViewHolder extends RecyclerView.ViewHolder {

        TextView tv1,tv2;
        Button button;
        LinearLayout ll;

        public BannerViewHolder(View view) {
            super(view);
            ll = view.findViewById(R.id.ll);
            button = view.findViewById(R.id.btnP);
            tv1 = view.findViewById(R.id.tv1);
            tv2 = view.findViewById(R.id.tv2);
        }
    }
}
