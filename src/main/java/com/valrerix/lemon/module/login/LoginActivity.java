/*
 * Hosts the password login flow as a pager whose first page is PhoneFragment, followed by one of
 * two page sets chosen once PhoneFragment knows whether the number is registered. onRegister and
 * onNoRegister rewrite the shared fragment list in place and notify the adapter. The adapter
 * reports every page as changed, so each rewrite rebuilds the pages. Back presses go to
 * HandleBackUtil first, and the app quits when it does not handle them.
 */
package com.valrerix.lemon.module.login;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.View;
import android.view.WindowManager;

import butterknife.BindView;

import com.aries.library.fast.module.activity.FastTitleActivity;
import com.aries.ui.util.StatusBarUtil;
import com.aries.ui.view.title.TitleBarView;
import com.valrerix.lemon.R;
import com.valrerix.lemon.util.HandleBackUtil;
import com.valrerix.lemon.widget.CanotSlidingViewpager;
import com.valrerix.lemon.widget.MyScroller;

import java.util.ArrayList;
import java.util.List;

public class LoginActivity extends FastTitleActivity {

    @BindView(R.id.cv_login)
    CanotSlidingViewpager mCvLogin;
    /**
     * The adapter reads this same list object, so edits here appear after notifyDataSetChanged.
     * Index 0 always holds PhoneFragment, because every rewrite clears only from index 1.
     */
    private List<Fragment> mFragments = new ArrayList<>();
    private List<Fragment> mFragments_Register;
    private List<Fragment> mFragments_NoRegister;

    private ViewPagerFragmentAdapter mViewPagerFragmentAdapter;
    /**
     * A password kept on the activity rather than on any one page; this class only stores it for
     * the accessors below.
     */
    private String mTempPwd;

    public String getTempPwd() {
        return mTempPwd;
    }

    public void setTempPwd(String tempPwd) {
        mTempPwd = tempPwd;
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_login;
    }

    @Override
    public void initView(Bundle savedInstanceState) {

        // Dark status-bar text where the device supports changing it; otherwise the window goes
        // full screen.
        if (StatusBarUtil.isSupportStatusBarFontChange()) StatusBarUtil.setStatusBarLightMode(this);
        else getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setCvLogin();
    }

    private void setCvLogin() {
        mFragments.add(new PhoneFragment());
        mViewPagerFragmentAdapter = new ViewPagerFragmentAdapter(getSupportFragmentManager(), mFragments);
        // Swiping is disabled, so pages change only through nextPage and previousPage, after each
        // step's own checks.
        mCvLogin.setScrollble(false); //封死手动滑动
        mCvLogin.setAdapter(mViewPagerFragmentAdapter);
        MyScroller myScroller = new MyScroller(this);
        myScroller.setmDuration(1000);//切换动画时长
        myScroller.acttchToViewPager(mCvLogin);
    }

    public void onRegister() {
        // Builds the branch for a registered user: password login, then SetPwdFragment, then a
        // VerificationFragment created with true. The other branch's list is emptied.
        if (mFragments_Register == null)
            mFragments_Register = new ArrayList<>();
        mFragments_Register.clear();
        if (mFragments_NoRegister != null)
            mFragments_NoRegister.clear();
        mFragments_Register.add(new PasswordFragment());
        mFragments_Register.add(new SetPwdFragment());
        mFragments_Register.add(VerificationFragment.newInstance(true));
        // Inserting at index 1 puts the branch directly after PhoneFragment, so nextPage from page
        // 0 lands on its first page.
        mFragments.subList(1, mFragments.size()).clear();
        mFragments.addAll(1, mFragments_Register);
        // For a registered number the pages become [Phone, Password, SetPwd, Verification].
        // Calling this again replaces the branch instead of appending to it.
        mViewPagerFragmentAdapter.notifyDataSetChanged();
    }

    public void onNoRegister() {
        if (mFragments_NoRegister == null)
            mFragments_NoRegister = new ArrayList<>();
        mFragments_NoRegister.clear();
        if (mFragments_Register != null)
            mFragments_Register.clear();
        mFragments_NoRegister.add(new FirstPasswordFragment());
        mFragments_NoRegister.add(VerificationFragment.newInstance(false));
        // The same replacement as in onRegister, which leaves [Phone, FirstPassword,
        // Verification]: three pages instead of four.
        mFragments.subList(1, mFragments.size()).clear();
        mFragments.addAll(1, mFragments_NoRegister);
        mViewPagerFragmentAdapter.notifyDataSetChanged();
    }

    public void nextPage() {
        // Moves one page with smooth scrolling, using the 1000 ms scroller attached in setCvLogin.
        mCvLogin.setCurrentItem(mCvLogin.getCurrentItem() + 1, true);
    }

    public void previousPage() {
        mCvLogin.setCurrentItem(mCvLogin.getCurrentItem() - 1, true);
    }

    @Override
    public void setTitleBar(TitleBarView titleBar) {
        // The title bar is hidden entirely on this screen.
        titleBar.setStatusBarLightMode(false).setVisibility(View.GONE);
    }


    /**
     * Pages come straight from the activity's list. As a FragmentStatePagerAdapter it may save and
     * destroy pages that are off screen.
     */
    class ViewPagerFragmentAdapter extends FragmentStatePagerAdapter {
        private List<Fragment> mList;

        public ViewPagerFragmentAdapter(FragmentManager fragmentManager, List<Fragment> list) {
            super(fragmentManager);
            this.mList = list;
        }

        @Override
        public Fragment getItem(int position) {
            return mList.get(position);
        }

        @Override
        public int getCount() {
            return mList != null ? mList.size() : 0;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE marks every page as changed, so notifyDataSetChanged recreates all of
            // them. With the default unchanged position, the pager would keep showing fragments
            // from the branch that was just replaced.
            return POSITION_NONE;
        }
    }

    @Override
    public void onBackPressed() {
        // HandleBackUtil gets the press first, and the app quits only when it returns false.
        // PhoneFragment returns false from its own onBackPressed.
        if (!HandleBackUtil.handleBackPress(this)) quitApp();
    }
}
