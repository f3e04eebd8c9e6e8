package net.gallevio.lw.component.tools;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import java.util.ArrayList;
import java.util.List;

public class ViewPage2Tools {

    public ViewPager2 viewPager2;
    public ViewPager viewPager;
    List<Fragment> list;
    public ViewpagerAdapater viewpagerAdapater;

    public ViewPage2Tools(ViewPager2 viewPager2){
        this.viewPager2=viewPager2;
    }

    public void start(FragmentActivity fragmentActivity, List<Fragment> list){
        MyPageAdapter pageAdapter=new MyPageAdapter(fragmentActivity,list);
        viewPager2.setAdapter(pageAdapter);
    }

    public void start2(FragmentActivity fragmentActivity, List<View> list){
            List<Fragment> fragments=new ArrayList<>();
            for(View view : list){
                fragments.add(new FragmentT(view));
            }
            this.start(fragmentActivity,fragments);
    }




    public static class FragmentT extends Fragment{
        public View thisView;

        public FragmentT(){
        }

        public FragmentT(View view){
            thisView=view;
        }
        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {


            return thisView;
        }

        @Override
        public void onResume() {
            super.onResume();

        }
    }


    public class MyPageAdapter extends FragmentStateAdapter {

        List<Fragment> list2=new ArrayList<>();

        public MyPageAdapter(@NonNull FragmentActivity fragmentActivity, List<Fragment> list) {
            super(fragmentActivity);
            list2=list;

        }

        public MyPageAdapter(@NonNull FragmentManager fragmentManager, @NonNull Lifecycle lifecycle,List<Fragment> list) {
            super(fragmentManager, lifecycle);
            list2=list;
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            return list2.get(position);
        }

        @Override
        public int getItemCount() {
            return list2.size();
        }
    }


    public ViewPage2Tools(ViewPager viewPager){
        this.viewPager=viewPager;
    }

    public void startViewPager(List<View> views){
        viewpagerAdapater = new ViewpagerAdapater(views);
        viewPager.setAdapter(viewpagerAdapater);
    }




    public class ViewpagerAdapater extends PagerAdapter{
        private List<View> viewList;
        public ViewpagerAdapater(List<View> viewList1){
            viewList=viewList1;
        }
        public void ViewAdapter(List<View> viewList1){
            viewList=viewList1;
        }

        @Override
        public int getCount() {
            return viewList.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
            return view==o;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            container.addView(viewList.get(position));
            return viewList.get(position);
        }


        private int mChildCount = 0;

        @Override
        public int getItemPosition(Object object) {
            if (mChildCount > 0) {
                mChildCount --;
                return POSITION_NONE;
            }
            return super.getItemPosition(object);
        }

        @Override
        public void notifyDataSetChanged() {
            mChildCount = getCount();
            super.notifyDataSetChanged();
        }

    }

}
