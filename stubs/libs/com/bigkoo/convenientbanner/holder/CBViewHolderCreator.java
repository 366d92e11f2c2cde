/*
 * Stand-in for ConvenientBanner's holder factory (com.bigkoo.convenientbanner.holder
 * .CBViewHolderCreator): one new Holder per page.
 */
package com.bigkoo.convenientbanner.holder;

public interface CBViewHolderCreator<T> {

    Holder<T> createHolder();
}
