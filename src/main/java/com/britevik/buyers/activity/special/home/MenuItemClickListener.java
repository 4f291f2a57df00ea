package com.britevik.buyers.activity.special.home;

class MenuItemClickListener extends com.senierr.adapter.a.j_2.b_2 {
    MenuItemClickListener(ProductListFragment productListFragment) {
        this.holder = productListFragment;
    }

    final ProductListFragment holder;

    @Override
    public void a(com.senierr.adapter.a.e_2 holder, int position) {
        // Opens the product detail for the tapped list position.
        this.holder.openProductDetail(position);
    }
}
