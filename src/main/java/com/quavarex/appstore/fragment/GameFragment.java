/*
 * Fetches a paged HTML listing, turns each entry into a map holding a name, a title and a link,
 * and shows the entries in a three-column staggered grid. The refresh and load-more listeners set
 * in onInitView reach refreshData and loadMoreData through the static refresh and loadMore
 * methods. refreshData resets the offset, rebuilds listmap and installs a new adapter.
 * loadMoreData advances the offset, collects one page into morelistmap, appends it to listmap and
 * notifies the adapter that refresh installed.
 */
package com.quavarex.appstore.fragment;

import android.os.Bundle;
import android.webkit.WebSettings;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.quavarex.appstore.adapter.GameSearchAdapter;
import com.quavarex.appstore.base.BaseAdapter;
import com.quavarex.appstore.base.BaseFragment;
import com.quavarex.appstore.databinding.FragmentMovieBinding;

import java.io.StringReader;
import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.HashMap;

import callback.HttpCallback;
import dispatch.ItemClickDispatcher;
import listener.LoadMoreDispatcher;
import listener.RefreshDispatcher;
import request.PayRequest;
import keys.MusicKeys;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import org.jsoup.nodes.Element;
import org.jsoup.parser.HtmlTreeBuilder;
import org.jsoup.parser.Parser;

public class GameFragment extends BaseFragment<FragmentMovieBinding>{
	/**
	 * Rows handed to the adapter in refreshData; loadMoreData appends to this list and then
	 * reports only the inserted range to the adapter.
	 */
	private ArrayList<HashMap<String, Object>> listmap=new ArrayList<>();
	/**
	 * Scratch list for a single load-more page, cleared on each successful response before the
	 * page is read.
	 */
	private ArrayList<HashMap<String, Object>> morelistmap=new ArrayList<>();
	/**
	 * Page address template read from the fragment arguments; each request replaces a token in it
	 * with the current offset. It stays null when the fragment has no arguments.
	 */
	private String url;
	/**
	 * Offset placed in the page address: refresh sets it to 0 and each load-more adds 30, so the
	 * second page uses 30 and the third uses 60.
	 */
	private int pageOffset=1;

	@Override
	public void lazyLoad() {}


	@Override
	public void onInitView(Bundle savedInstanceState, FragmentMovieBinding binding, FragmentActivity activity) {
		// Keeps a very large number of off-screen item views cached rather than recycling them.
		binding.rv.setItemViewCacheSize(9999);
		if(getArguments()!=null){
			url=getArguments().getString(MusicKeys.decode("",""));
		}
		binding.srl.setOnRefreshListener(new RefreshDispatcher(5, this, binding));
		binding.srl.setOnLoadMoreListener(new LoadMoreDispatcher(2,this,binding));
		// Starts a refresh with no delay, so the first page is requested as soon as the view is
		// set up.
		binding.srl.autoRefresh(0);
	}
	private void refreshData(FragmentMovieBinding binding,RefreshLayout refreshLayout) {
		pageOffset=0;
		PayRequest req=new PayRequest();
        req.url=url.replace(MusicKeys.decode("",""), String.valueOf(pageOffset));
        req.addHeader(MusicKeys.decode("",""), MusicKeys.decode("",""));
        req.addHeader(MusicKeys.decode("",""), MusicKeys.decode("",""));
        req.start().execute(new HttpCallback(){
            @Override
			public void onSuccess(int code,Object response) {
				String html=(String)response;
				// The refresh indicator stops as soon as the response arrives, before parsing, so
				// it also stops when parsing throws.
				binding.srl.finishRefresh(true);
                try{
					// Old rows are dropped only after a response arrives, so a failed request
					// leaves the previous list in place.
					listmap.clear();
                    HtmlTreeBuilder builder=new HtmlTreeBuilder();
                    // The container is the parent of the first element that matches the selector;
                    // the items are then selected inside it.
                    Element container=(Element)new Parser(builder).parseInput(new StringReader(html),"").select(MusicKeys.decode("","")).first().parent();
                    if(container==null){
                        System.out.println(MusicKeys.decode("",""));
                    }else {
                        try {
							for (Element item : container.select(MusicKeys.decode("","")) ) {
								String name=item.select(MusicKeys.decode("","")).attr(MusicKeys.decode("",""));
								
								// the joined text is built but not stored
								AbstractCollection<Element> parts=item.select(MusicKeys.decode("",""));
								StringBuilder sb=new StringBuilder();
								for(Element part : parts) {
									sb.append(part.text());
									sb.append(MusicKeys.decode("",""));
								}
								int length=sb.length();
								// Trims two characters from the end, but only when something was
								// appended.
								if(length>0)sb.setLength(length-2);
								
								Element link=item.select(MusicKeys.decode("","")).first();
                                String title=link.text();
								String url=link.attr(MusicKeys.decode("",""));
								HashMap<String, Object> hashMap = new HashMap<String, Object>();
								hashMap.put(MusicKeys.decode("",""), name);
								hashMap.put(MusicKeys.decode("",""), title);
								hashMap.put(MusicKeys.decode("",""), url);
                                listmap.add(hashMap);
                            }
							// Animates the list while it gets a new layout manager and a fresh
							// adapter built from the rows just parsed.
							TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());
							binding.rv.setLayoutManager(new StaggeredGridLayoutManager(3,RecyclerView.VERTICAL));
							BaseAdapter adapter=new GameSearchAdapter(listmap);
							// Item clicks pass through a dispatcher to a GameListClickTarget that
							// holds this fragment.
							adapter.setOnItemClickListener(new ItemClickDispatcher(6,new GameListClickTarget(GameFragment.this)));
							binding.rv.setAdapter(adapter);
						}catch(Exception e){
                            e.printStackTrace();
						}}
                    }catch(Exception e){
                        e.printStackTrace();
                    }
            }
            @Override
			public void onFailure(Exception e) {
				e.printStackTrace();
				// A failed request ends the refresh with a failure flag and leaves listmap and the
				// adapter unchanged.
				binding.srl.finishRefresh(false);
			}
        });
	}
	private void loadMoreData(FragmentMovieBinding binding,RefreshLayout refreshLayout) {
		// The offset grows by 30 before the request is sent.
		pageOffset+=30;
		PayRequest req=new PayRequest();
        req.url=url.replace(MusicKeys.decode("",""),String.valueOf(pageOffset));
        // This request sets only one header, and its value is the device's default web user agent.
        req.addHeader(MusicKeys.decode("",""),WebSettings.getDefaultUserAgent(context));
        req.start().execute(new HttpCallback(){
            @Override
			public void onSuccess(int code,Object response) {
				String html=(String)response;
				// The load-more indicator is ended through the root view before the page is
				// parsed.
				binding.getRoot().finishLoadMore(true);
                try{
					morelistmap.clear();
                    HtmlTreeBuilder builder=new HtmlTreeBuilder();
                    Element container=(Element)new Parser(builder).parseInput(new StringReader(html),"").select(MusicKeys.decode("","")).first().parent();
                    if(container==null){
                        System.out.println(MusicKeys.decode("",""));
                    }else {
						try{
                        for (Element item : container.select(MusicKeys.decode("","")) ) {
								String name=item.select(MusicKeys.decode("","")).attr(MusicKeys.decode("",""));
								// the joined text is built but not stored
								AbstractCollection<Element> parts=item.select(MusicKeys.decode("",""));
								StringBuilder sb=new StringBuilder();
								for(Element part : parts) {
									sb.append(part.text());
									sb.append(MusicKeys.decode("",""));
								}
								int length=sb.length();
								if(length>0)sb.setLength(length-2);
								Element link=item.select(MusicKeys.decode("","")).first();
								String title=link.text();
								String url=link.attr(MusicKeys.decode("",""));
								HashMap<String, Object> hashMap = new HashMap<String, Object>();
								hashMap.put(MusicKeys.decode("",""), name);
								hashMap.put(MusicKeys.decode("",""), title);
								hashMap.put(MusicKeys.decode("",""), url);
                                morelistmap.add(hashMap);
                            }
						// New rows go after the existing ones, so positions already shown do not
						// change.
						listmap.addAll(morelistmap);
						
						// The start index is the size before the append. For example, with 30
						// existing rows and 12 new ones, 12 items are reported from position 30.
						binding.rv.getAdapter().notifyItemRangeInserted(listmap.size()-morelistmap.size(),morelistmap.size());
						}catch(Exception e){
                            e.printStackTrace();
                        }}
                    }catch(Exception e){
                        e.printStackTrace();
                    }
            }
            @Override
			public void onFailure(Exception e) {
				// On failure the load-more indicator ends with a failure flag and no rows are
				// added.
				binding.getRoot().finishLoadMore(false);
			}
        });
	}

	// entry points used by the refresh and load-more listeners
	public static void refresh(GameFragment fragment, FragmentMovieBinding binding, SmartRefreshLayout layout) {
		fragment.refreshData(binding, layout);
	}

	public static void loadMore(GameFragment fragment, FragmentMovieBinding binding, RefreshLayout layout) {
		fragment.loadMoreData(binding, layout);
	}

	/**
	 * Returns the live row list itself, not a copy.
	 */
	public static ArrayList<HashMap<String, Object>> getListmap(GameFragment fragment) {
		return fragment.listmap;
	}
}
