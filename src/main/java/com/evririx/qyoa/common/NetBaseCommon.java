/*
 * Reads the server and H5 base URLs from string resources; these fields aren't compile-time
 * constants, so the first read of either runs getString and needs LitheOApplication.getContext()
 * ready.
 */
package com.evririx.qyoa.common;

import com.evririx.qyoa.LitheOApplication;
import com.evririx.qyoa.R;

public interface NetBaseCommon {

    String BASE_URL = LitheOApplication.getContext().getString(R.string.IP);
    String BASE_H5 = LitheOApplication.getContext().getString(R.string.H5);

}
