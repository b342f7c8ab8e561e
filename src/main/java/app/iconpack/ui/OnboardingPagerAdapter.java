/*
 * Pager adapter for the guide screens. Its page count is the size of pages, but createFragment
 * builds only two fixed lists of GuideItem rows: one for position 0 and one for any other
 * position. Each page is an ItemListFragment whose items mix title-text rows, images and at most
 * one button, with texts joined from string resources through the activity.
 */
package app.iconpack.ui;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.live.wallpaper.theme.background.launcher.free.R;

import app.dispatch.ListUtils;
import app.pager.BasePagerAdapter;
import app.text.StringResources;
import app.ui2.ItemListFragment;

import java.util.List;

public final class OnboardingPagerAdapter extends BasePagerAdapter {
    /**
     * Both fields are public and no shown code sets them. pages must be non-null before
     * getItemCount is called, and activity is passed to StringResources.join when rows are built.
     */
    public FragmentActivity activity;
    public List pages;

    @Override // app.pager.BasePagerAdapter
    public final int getItemCount() {
        return this.pages.size();
    }

    @Override // app.pager.BasePagerAdapter
    public final Fragment createFragment(int i) {
        FragmentActivity fragmentActivity = this.activity;
        if (i == 0) {
            ItemListFragment itemListFragment = new ItemListFragment();
            // Title-text rows carry a trailing value that counts up from 1 in list order, here 1
            // to 4, while image and button rows carry 0. The button sits between the second title
            // row and the third image.
            itemListFragment.items = ListUtils.listOf(new GuideItem[]{new GuideItem(GuideType.TITLE_TEXT, 0, 0, StringResources.join(fragmentActivity, 2132018261, 2132018612, 2132018186), 1), new GuideItem(GuideType.IMG, 0, R.drawable.ic_guide_1_1, null, 0), new GuideItem(GuideType.IMG, 0, R.drawable.ic_guide_1_2, null, 0), new GuideItem(GuideType.TITLE_TEXT, 0, 0, StringResources.join(fragmentActivity, 2132018266, 2132017252, 2132017198), 2), new GuideItem(GuideType.BUTTON, 0, 0, null, 0), new GuideItem(GuideType.IMG, 0, R.drawable.ic_guide_1_3, null, 0), new GuideItem(GuideType.TITLE_TEXT, 0, 0, StringResources.join(fragmentActivity, 2132018271, 2132017198), 3), new GuideItem(GuideType.IMG, 0, R.drawable.ic_guide_1_4, null, 0), new GuideItem(GuideType.TITLE_TEXT, 0, 0, StringResources.join(fragmentActivity, 2132018274, 2132017997, 2132017975), 4), new GuideItem(GuideType.IMG, 0, R.drawable.ic_guide_1_5, null, 0)});
            return itemListFragment;
        }
        // Every position other than 0, including any beyond the second, gets this three-title
        // guide.
        ItemListFragment itemListFragment2 = new ItemListFragment();
        itemListFragment2.items = ListUtils.listOf(new GuideItem[]{new GuideItem(GuideType.TITLE_TEXT, 0, 0, StringResources.join(fragmentActivity, 2132018259, 2132018612), 1), new GuideItem(GuideType.IMG, 0, R.drawable.ic_guide_1_1, null, 0), new GuideItem(GuideType.TITLE_TEXT, 0, 0, StringResources.join(fragmentActivity, 2132018264, 2132018234, 2132017726), 2), new GuideItem(GuideType.IMG, 0, R.drawable.ic_guide_1_2, null, 0), new GuideItem(GuideType.TITLE_TEXT, 0, 0, StringResources.join(fragmentActivity, 2132018269, 2132017194), 3), new GuideItem(GuideType.IMG, 0, R.drawable.ic_guide_1_6, null, 0)});
        return itemListFragment2;
    }

    public OnboardingPagerAdapter(FragmentActivity fragmentActivity) {
        super(fragmentActivity);
    }
}
