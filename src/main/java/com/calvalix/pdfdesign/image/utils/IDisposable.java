/*
 * Declares one no-argument dispose method for implementing types to provide.
 */
package com.calvalix.pdfdesign.image.utils;

public interface IDisposable {

    void dispose();
}
