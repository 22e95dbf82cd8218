package androidx.fragment;

public final class R {
    public static final class animator {
        public static final int fragment_close_enter = 2130837512;
        public static final int fragment_close_exit = 2130837513;
        public static final int fragment_fade_enter = 2130837514;
        public static final int fragment_fade_exit = 2130837515;
        public static final int fragment_open_enter = 2130837516;
        public static final int fragment_open_exit = 2130837517;
    }

    public static final class id {
        public static final int fragment_container_view_tag = 2131362193;
        public static final int special_effects_controller_view_tag = 2131362603;
        public static final int visible_removing_fragment_view_tag = 2131362735;
    }

    public static final class styleable {
        public static final int Fragment_android_name = 0;
        public static final int Fragment_android_id = 1;
        public static final int Fragment_android_tag = 2;
        public static final int FragmentContainerView_android_name = 0;
        public static final int FragmentContainerView_android_tag = 1;
        public static final int[] ColorStateListItem = {16843173, 16843551, 2130968618};
        public static final int[] FontFamily = {2130968854, 2130968855, 2130968856, 2130968857, 2130968858, 2130968859};
        public static final int[] FontFamilyFont = {16844082, 16844083, 16844095, 16844143, 16844144, 2130968852, 2130968860, 2130968861, 2130968862, 2130969227};
        public static final int[] Fragment = {16842755, 16842960, 16842961};
        public static final int[] FragmentContainerView = {16842755, 16842961};
        public static final int[] GradientColor = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
        public static final int[] GradientColorItem = {16843173, 16844052};
    }
}
