/*
 * Stand-in for lzy imagepicker's com.lzy.imagepicker.bean.ImageItem (not served by Maven Central):
 * one picked image. The code reads its file path both as path and under the obfuscated name b.
 */
package com.lzy.imagepicker.bean;

import java.io.Serializable;

public class ImageItem implements Serializable {

    public String path;
    /** path under its obfuscated name. */
    public String b;

    public ImageItem(String path) {
        this.path = path;
        this.b = path;
    }
}
