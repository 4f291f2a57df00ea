/*
 * Feeds company products to a list view, capped at three rows, each showing an image loaded
 * through ImageLoaderUtil, the product name and a video badge. Rows are recycled through a
 * ProductHolder stored as the view's tag. The holder and currentProduct fields are shared and
 * overwritten on each getView call.
 */
package com.britevik.buyers.activity.search.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.britevik.buyers.activity.R;
import com.britevik.buyers.activity.module.search.SearchCompanyProduct;
import com.britevik.widget.common.util.ImageLoaderUtil;

import java.util.ArrayList;

public class CompanyProductAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<SearchCompanyProduct> products;
    private ProductHolder holder;
    private SearchCompanyProduct currentProduct;

    public CompanyProductAdapter(Context context, ArrayList<SearchCompanyProduct> products){
        this.context  =  context;
        this.products = products;
    }

    /**
     * Shows at most three products.
     */
    @Override
    public int getCount() {
        // For example, five products give 3 rows and two products give 2.
        return products.size() <=3? products.size():3;
    }

    @Override
    public Object getItem(int position) {
        return products.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if(view  == null){

        // Inflating against parent without attaching gives the row the parent's layout parameters.
        view  =  LayoutInflater.from(context).inflate(R.layout.companyproduct_icon_list_item,parent,false);

        holder = new ProductHolder();
        holder.productIcon = (ImageView)view.findViewById(R.id.iv_product_icon_item);
        holder.videoTag = (ImageView)view.findViewById(R.id.iv_tag_video);
        holder.productName = (TextView)view.findViewById(R.id.tv_product_name);

            view.setTag(holder);
        }else{
           holder = (ProductHolder)view.getTag();
        }

        currentProduct = products.get(position);

        ImageLoaderUtil.INSTANCE.displayImage(context, currentProduct.productImgUrl, holder.productIcon);
        // The badge is set in both branches because a recycled row keeps whatever visibility its
        // previous product left.
        if(currentProduct.hasVideo == 1) {
            holder.videoTag.setVisibility(View.VISIBLE);
        } else {
            holder.videoTag.setVisibility(View.GONE);
        }
        holder.productName.setText(currentProduct.productName);
        return view;
    }

   /**
    * Holds the three child views looked up once per inflated row.
    */
   public static class ProductHolder{
        ImageView productIcon;
        ImageView videoTag;
        TextView productName;
    }
}
