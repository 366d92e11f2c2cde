/*
 * Stand-in for ConvenientBanner's page click listener (com.bigkoo.convenientbanner.listener
 * .OnItemClickListener): the position of the tapped item in the list given to setPages.
 */
package com.bigkoo.convenientbanner.listener;

public interface OnItemClickListener {

    void onItemClick(int position);
}
