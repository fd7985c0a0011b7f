/*
 * Attaches the two views of a tag row holder. The constructor finds each view by id in the row and
 * stores it on the holder, and unbind sets them back to null so the holder stops referring to
 * them.
 */
package com.selnerex.yuerushui_stu.mvp.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.selnerex.yuerushui_stu.R;

import butterknife.internal.Utils;

public class AdapterTagPublish$HolderTag_ViewBinding implements Unbinder {
  private AdapterTagPublish.HolderTag target;

  @UiThread
  public AdapterTagPublish$HolderTag_ViewBinding(AdapterTagPublish.HolderTag target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing from the row layout or has another
    // type; the quoted field name goes into that error message.
    target.rlTag = Utils.findRequiredViewAsType(source, R.id.rl_tag, "field 'rlTag'", RelativeLayout.class);
    target.tvTagName = Utils.findRequiredViewAsType(source, R.id.tv_tagName, "field 'tvTagName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdapterTagPublish.HolderTag target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlTag = null;
    target.tvTagName = null;
  }
}
