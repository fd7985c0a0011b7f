package com.ms.square.android.expandabletextview;

public final class R {
    public static final class attr {
        public static final int animAlphaStart = 0x7f04002f;
        public static final int animDuration = 0x7f040030;
        public static final int collapseIndicator = 0x7f040066;
        public static final int collapseName = 0x7f040067;
        public static final int expandCollapseToggleId = 0x7f0400bc;
        public static final int expandIndicator = 0x7f0400bd;
        public static final int expandName = 0x7f0400be;
        public static final int expandToggleOnTextClick = 0x7f0400bf;
        public static final int expandToggleType = 0x7f0400c0;
        public static final int expandableTextId = 0x7f0400c1;
        public static final int maxCollapsedLines = 0x7f040161;
    }
    public static final class drawable {
	public static final int ic_expand_less = 0x7f080092;
	
	public static final int ic_expand_less_black_12dp = 0x7f080093;
	
	public static final int ic_expand_less_black_16dp = 0x7f080094;
	
	public static final int ic_expand_more = 0x7f080095;
	
	public static final int  ic_expand_more_black_12dp= 0x7f080096;
	
	public static final int ic_expand_more_black_16dp = 0x7f080097;

	public static final int ic_expand_small_holo_light = 0x7f020062;

	public static final int ic_collapse_small_holo_light = 0x7f02005f;
    }
    
    public static final class id {
    	/**
    	 * 图片
    	 */
    	public static final int ImageButton = 0x7f09000c;
    	/**
    	 * 文本
    	 */
    	public static final int TextView = 0x7f090019;
    	
    	
    	public static final int expand_collapse = 0x7f0900db;
        public static final int expandable_text = 0x7f0900dd;
    }
    /** 
    Attributes that can be used with a ExpandableTextView. 
     */  
    public static final class styleable {  
        /**
         * Attribute ids of ExpandableTextView, indexed by the ExpandableTextView_* constants.
         */
        public static final int[] ExpandableTextView = new int[]{0x7f04002f, 0x7f040030, 0x7f040066, 0x7f040067,
                0x7f0400ad, 0x7f0400ae, 0x7f0400af, 0x7f0400b0, 0x7f0400b1, 0x7f0400b2, 0x7f0400b3, 0x7f0400b4,
                0x7f0400b5, 0x7f0400b6, 0x7f0400b7, 0x7f0400b8, 0x7f0400b9, 0x7f0400ba, 0x7f0400bc, 0x7f0400bd,
                0x7f0400be, 0x7f0400bf, 0x7f0400c0, 0x7f0400c1, 0x7f040161, 0x7f010006, 0x7f010007};
        public static final int ExpandableTextView_animAlphaStart = 0;  
        public static final int ExpandableTextView_animDuration = 1;  
        public static final int ExpandableTextView_collapseIndicator = 2;  
        public static final int ExpandableTextView_collapseName = 3;  
        public static final int ExpandableTextView_expandCollapseToggleId = 18;  
        public static final int ExpandableTextView_expandIndicator = 19;  
        public static final int ExpandableTextView_expandName = 20;  
        public static final int ExpandableTextView_expandToggleOnTextClick = 21;  
        public static final int ExpandableTextView_expandToggleType = 22;  
        public static final int ExpandableTextView_expandableTextId = 23;  
        /** 
         * 最大显示行数
         */
        public static final int ExpandableTextView_maxCollapsedLines = 24;
        public static final int ExpandableTextView_expandDrawable = 25;
        public static final int ExpandableTextView_collapseDrawable = 26;
        
        
        public static final int ExpandableTextView_etv_EllipsisHint = 4;
        public static final int ExpandableTextView_etv_EnableToggle = 5;
        public static final int ExpandableTextView_etv_GapToExpandHint = 6;
        public static final int ExpandableTextView_etv_GapToShrinkHint = 7;
        public static final int ExpandableTextView_etv_InitState = 8;
        public static final int ExpandableTextView_etv_MaxLinesOnShrink = 9;
        public static final int ExpandableTextView_etv_ToExpandHint = 10;
        public static final int ExpandableTextView_etv_ToExpandHintColor = 11;
        public static final int ExpandableTextView_etv_ToExpandHintColorBgPressed = 12;
        public static final int ExpandableTextView_etv_ToExpandHintShow = 13;
        public static final int ExpandableTextView_etv_ToShrinkHint = 14;
        public static final int ExpandableTextView_etv_ToShrinkHintColor = 15;
        public static final int ExpandableTextView_etv_ToShrinkHintColorBgPressed = 16;
        public static final int ExpandableTextView_etv_ToShrinkHintShow = 17;
        
        
    };  
};
