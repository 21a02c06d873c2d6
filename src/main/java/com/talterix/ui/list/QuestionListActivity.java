/*
 * Shows a paged list of questions in a fragment, filtered by a category and by a
 * newest-or-recommended choice. newInstance stores the category and an optional first page in the
 * arguments. onCreateView inflates the view once, binds the views, wires the listeners in initView
 * and calls lazyLoad. With a category set, lazyLoad starts a refresh; with an empty category, it
 * shows the stored page. The listeners and getData share the fields page, totalPage, isLoadMore,
 * category and is_recommend, which pick the page to request and whether results replace or extend
 * the list.
 */
package com.talterix.ui.list;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talterix.R;
import com.talterix.adapter.QuestionAdapter;
import com.talterix.base.BaseFragment;
import com.talterix.bean.PageData;
import com.talterix.bean.Question;
import com.talterix.service.ApiFactory;
import com.talterix.ui.detail.QuestionDetailActivity;
import com.talterix.ui.main.LoginActivity;
import com.talterix.utils.DealError;
import com.talterix.utils.MyPreferences;
import com.talterix.utils.ToastUtils;
import com.talterix.view.RefreshListView;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class QuestionListActivity extends BaseFragment {


    @BindView(R.id.refresh_lv)
    RefreshListView mRefreshLv;
    @BindView(R.id.last_new)
    RadioButton lastNew;
    @BindView(R.id.tuijian)
    RadioButton tuijian;
    @BindView(R.id.publish)
    TextView publish;

    /**
     * An empty category makes lazyLoad show the page passed to newInstance instead of starting a
     * refresh.
     */
    private String category = "";
    /**
     * Sent as the recommended filter: empty after the newest button is pressed, "1" after the
     * recommended button.
     */
    private String is_recommend = "";
    /**
     * Backing list shared with the adapter; it is changed in place and then notifyDataSetChanged
     * is called, so the field must keep the same instance.
     */
    private List<Question> questions = new ArrayList<>();
    private QuestionAdapter mAdapter;
    /**
     * Last page requested, starting at 1; pull-up raises it, while pull-down and the filter
     * buttons reset it.
     */
    private int page = 1;
    /**
     * Page count from the last good response; pull-up makes no request once page reaches it.
     */
    private int totalPage = 1;
    /**
     * Tells getData whether to append a page (true) or replace the list (false).
     */
    private boolean isLoadMore = false;


    /**
     * Category goes under "category" and the page under "data"; onCreateView and lazyLoad read
     * both back from the arguments.
     */
    public static QuestionListActivity newInstance(String category, PageData<Question> list) {
        Bundle args = new Bundle();
        args.putString("category", category);
        args.putSerializable("data", list);
        QuestionListActivity fragment = new QuestionListActivity();
        fragment.setArguments(args);
        return fragment;
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is kept in mContentView, so inflating, binding and listener setup happen once
        // and later calls return the same view.
        if (mContentView == null) {

            mContentView = inflater.inflate(R.layout.activity_question_list, container, false);
            ButterKnife.bind(this, mContentView);
            category = getArguments().getString("category");
            initView();
            // isInit is set before lazyLoad so its guard can pass on this first call.
            isInit = true;
            lazyLoad();
        }
        return mContentView;
    }

    @Override
    protected void lazyLoad() {
        // Runs at most once, because isFirstLoad is cleared at the end.
        if (isInit && isVisible && isFirstLoad) {
            if (!"".equals(category)) {
                mRefreshLv.setRefresh();
            } else {
                // The unchecked cast relies on newInstance having stored a PageData of questions.
                // If it is null, the list stays empty and totalPage stays 1, so pull-up makes no
                // request.
                PageData<Question> list = (PageData<Question>) getArguments().getSerializable("data");
                if (list != null) {
                    questions.clear();
                    questions.addAll(list.getList());
                    mAdapter.notifyDataSetChanged();
                    // page stays 1, so with totalPage 3 the next pull-up requests page 2.
                    totalPage = list.getTotalPage();
                }
            }
            isFirstLoad = false;
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public void onStart() {
        super.onStart();
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }



    private void initView() {
        // Publishing needs a login; without one the login screen opens instead.
        publish.setOnClickListener(v -> {
            if (MyPreferences.getInstance().isLogin()) {
                startActivity(new Intent(getActivity(), PublishActivity.class));
            } else {
                startActivity(new Intent(getActivity(), LoginActivity.class));
            }
        });

        // Both filter buttons go back to page 1 in replace mode before refreshing, so results of
        // the other filter are never appended to. Each sets both checked states itself, leaving
        // exactly one selected.
        lastNew.setOnClickListener(v -> {
            is_recommend = "";
            lastNew.setChecked(true);
            tuijian.setChecked(false);
            isLoadMore = false;
            page = 1;
            mRefreshLv.setRefresh();
        });
        tuijian.setOnClickListener(v -> {
            is_recommend = "1";
            isLoadMore = false;
            lastNew.setChecked(false);
            tuijian.setChecked(true);
            page = 1;
            mRefreshLv.setRefresh();
        });


        // The click reads the question by position from the shared list; the size check skips a
        // position past the end of the current list.
        mAdapter = new QuestionAdapter(getActivity(), questions, (item, position) -> {
            if (questions != null && questions.size() > position) {
                Intent intent = new Intent(getActivity(), QuestionDetailActivity.class);
                intent.putExtra("id", questions.get(position).getId());
                intent.putExtra("title", questions.get(position).getTitle());
                startActivity(intent);
            }
        });
        mRefreshLv.setAdapter(mAdapter);
        mRefreshLv.setPullRefreshListener(new RefreshListView.OnPullRefreshListener() {
            @Override
            public void onPullUp() {
                // With totalPage 3, page 3 only stops the spinner and shows a toast, while page 2
                // becomes 3 and is loaded.
                if (page >= totalPage) {
                    mRefreshLv.setRefreshing(false);
                    ToastUtils.showShort("已全部加载");
                } else {
                    isLoadMore = true;
                    page++;
                    getData();
                }
            }

            @Override
            public void onPullDown() {
                // Pull-down always reloads from page 1 and replaces the list.
                isLoadMore = false;
                page = 1;
                getData();
            }
        });
    }

    /**
     * Success replaces or appends according to isLoadMore and updates totalPage. A non-success
     * state shows the message and steps page back, never below 1, so the next pull-up asks for the
     * same page again; e.g. page 3 fails, page becomes 2, and the next pull-up requests 3. A failed
     * request steps it back the same way.
     */
    @Override
    protected void getData() {
        // page is sent as a string together with the current category and filter. The request runs
        // on the io scheduler and the callbacks run on the main thread, so the list and the
        // adapter are only changed there.
        ApiFactory.getApi().questions(page + "", category, is_recommend).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    if (data.getState() == 1) {
                        if (!isLoadMore) {
                            questions.clear();
                            questions.addAll(data.getData().getQuestions().getList());
                        } else {
                            questions.addAll(data.getData().getQuestions().getList());
                        }
                        mAdapter.notifyDataSetChanged();
                        totalPage = data.getData().getQuestions().getTotalPage();
                    } else {
                        ToastUtils.showShort(data.getMsg());
                        if (page > 1) page--;
                        else page = 1;
                    }
                }, error -> {
                    DealError.deal(error);
                    if (page > 1) page--;
                    else page = 1;
                    // RxJava calls no completion after an error, so the spinner must be stopped
                    // here as well.
                    mRefreshLv.setRefreshing(false);
                }, () -> {
                    // On the success path the spinner stops only here, after the state check
                    // above.
                    mRefreshLv.setRefreshing(false);
                });
    }


    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public String getActivityName() {
        // Returns a fixed label for this screen.
        return "文档列表页面";
    }


}
