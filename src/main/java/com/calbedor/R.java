package com.calbedor;

public final class R {
	
	public static final class attr {
        public static final int layoutManager       = 0x7f01014c;
        public static final int spanCount           = 0x7f01014d;
        public static final int reverseLayout       = 0x7f01014e;
        public static final int stackFromEnd        = 0x7f01014f;
    }
	
	public static final class dimen {
        /**
         * Defines the maximum distance that View can go while swiping it off the
         * screen.
         */
        public static final int item_touch_helper_max_drag_scroll_per_frame             = 0x7f080076;
        /**
         * Defines the speed a View needs to be swiped in order to escape from the
         * RecyclerView.
         */
        public static final int item_touch_helper_swipe_escape_max_velocity             = 0x7f080077;
        public static final int item_touch_helper_swipe_escape_velocity                 = 0x7f080078;
    }
	
	public static final class id {
        public static final int item_touch_helper_previous_elevation                    = 0x7f0d0008;
    }

	public static final class styleable {
		public static final int[] RecyclerView       = {
				android.R.attr.orientation, attr.layoutManager,
				attr.spanCount, attr.reverseLayout,
				attr.stackFromEnd};
		
		public static final int RecyclerView_android_orientation        = 0;
		public static final int RecyclerView_layoutManager              = 1;
		public static final int RecyclerView_spanCount                  = 2;
		public static final int RecyclerView_reverseLayout              = 3;
		public static final int RecyclerView_stackFromEnd               = 4;
	}
}
