/*
 * Generic RecyclerView adapter base typed by its view holder; it declares no members.
 */
package com.selnerex.yuerushui_stu.mvp.ui.adapter;

import android.support.v7.widget.RecyclerView;

public abstract  class BaseDeletAdapter <VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
}
