/*
 * Forwards an item click from the product list adapter to its ProductListFragment, opening the
 * detail for the clicked position; the view holder argument is ignored.
 */
package com.britevik.buyers.activity.special.home;

class MenuItemClickListener extends com.senierr.adapter.internal.ViewHolderWrapper.OnItemClickListener {
    MenuItemClickListener(ProductListFragment productListFragment) {
        this.holder = productListFragment;
    }

    final ProductListFragment holder;

    @Override
    public void onClick(com.senierr.adapter.internal.ViewHolder holder, int position) {
        this.holder.openProductDetail(position);
    }
}
