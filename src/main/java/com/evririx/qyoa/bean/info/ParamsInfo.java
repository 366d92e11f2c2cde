/*
 * Declares a serializable class with no fields, methods or explicit constructor.
 */
package com.evririx.qyoa.bean.info;

import java.io.Serializable;

public class ParamsInfo implements Serializable {
}
