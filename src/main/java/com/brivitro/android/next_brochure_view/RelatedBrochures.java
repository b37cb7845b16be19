/*
 * Fragment that shows a preview of the next related brochure and a grid of related brochures for
 * the current one. Callers push values through setBrochure and setNextRelatedBrochure into two
 * BehaviorSubjects. onViewCreated subscribes to them, shows the preview and starts a
 * RelatedBrochuresLoader under LOADER_ID with both ids, or with the current id alone once the
 * next-brochure subject completes. onLoadFinished fills the grid, whose adapter is attached only
 * while the fragment is visible to the user.
 */
package com.brivitro.android.next_brochure_view;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.brivitro.android.R;
import com.brivitro.android.entity.Brochure;
import com.brivitro.android.misc.Toaster;
import com.brivitro.android.rest.LoaderUtil;
import com.brivitro.android.tracking.Mixpanel;
import com.brivitro.android.tracking.TrackingManager;

import dagger.android.support.AndroidSupportInjection;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.Subject;

import java.util.List;

import javax.inject.Inject;

public class RelatedBrochures extends Fragment {
  @BindView(R.id.progress)          View progress;
  @BindView(R.id.related_brochures) RecyclerView relatedBrochures;
  @BindView(R.id.related_brochures_header) View relatedBrochuresHeader;
  @BindView(R.id.next_brochure)           SimpleDraweeView nextBrochurePreview;
  @BindView(R.id.next_brochure_header)    View nextBrochureHeader;

  @Inject RelatedBrochuresLoaderFactory loaderFactory;
  @Inject Toaster toaster;
  @Inject TrackingManager trackingManager;
  @Inject Mixpanel mixpanel;

  private Unbinder unbinder;

  private RelatedBrochuresAdapter relatedBrochuresAdapter;

  /**
   * BehaviorSubjects replay their latest value, so brochures set before the view exists still
   * reach the subscriptions made in onViewCreated.
   */
  private final Subject<Brochure> brochure = BehaviorSubject.create();
  private final Subject<Brochure> nextRelatedBrochure = BehaviorSubject.create();
  private final CompositeDisposable disposables = new CompositeDisposable();

  private static final int LOADER_ID = 0;
  private static final String LOADER_ARG_BROCHURE       = "brochure";
  private static final String LOADER_ARG_NEXT_RELATED_BROCHURE = "next_related_brochure";

  public void setBrochure(Brochure brochure) {
    // RxJava 2 subjects reject null, so a missing brochure completes the subject instead of
    // emitting.
    if (brochure != null) {
      this.brochure.onNext(brochure);
    } else {
      this.brochure.onComplete();
    }
  }

  public void setNextRelatedBrochure(Brochure brochure) {
    if (brochure != null) {
      nextRelatedBrochure.onNext(brochure);
    } else {
      // Completion, rather than a null item, is what lets onViewCreated load related brochures for
      // the current brochure alone.
      nextRelatedBrochure.onComplete();
    }
  }

  /**
   * Called before onCreate. Inject dependencies.
   */
  @Override public void onAttach(Context context) {
    AndroidSupportInjection.inject(this);
    super.onAttach(context);
  }

  /**
   * Creates the view in the desired layout.
   */
  @Nullable
  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                     Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_related_brochures,
        container, false);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    unbinder = ButterKnife.bind(this, view);

    relatedBrochures.setLayoutManager(new GridLayoutManager(getContext(),
        getResources().getInteger(R.integer.grid_offers_column_count)));

    relatedBrochures.setNestedScrollingEnabled(false);

    disposables.add(nextRelatedBrochure.subscribe(this::showNextRelatedBrochure));

    // combineLatest emits only after both subjects have produced a value, then again on each new
    // value of either, passing both ids to the loader each time.
    disposables.add(Observable.combineLatest(brochure, nextRelatedBrochure, Pair::new)
        .subscribe(pair -> {
          Brochure b = pair.first;
          Brochure r = pair.second;
          LoaderUtil.startLoader(this, LOADER_ID,
              () -> loaderFactory.create(b.getId(), r != null ? r.getId() : null),
              this::onLoadFinished);
        }));

    // Without a next related brochure, load related brochures for the current one alone
    disposables.add(nextRelatedBrochure.subscribe(brochure -> {}, throwable -> {}, () ->
        disposables.add(RelatedBrochures.this.brochure.subscribe(brochure ->
            LoaderUtil.startLoader(this, LOADER_ID,
                () -> loaderFactory.create(brochure.getId(), null),
                this::onLoadFinished)
        ))
    ));
  }

  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);

    // The adapter may exist before the fragment is visible, so it is attached here on the first
    // visible call; the null checks cover calls made before a view or a load result exists.
    if (isVisibleToUser
        && relatedBrochures != null
        && relatedBrochures.getAdapter() == null
        && relatedBrochuresAdapter != null) {
      relatedBrochures.setAdapter(relatedBrochuresAdapter);
    }
  }

  @Override public void onDestroyView() {
    // clear rather than dispose keeps the composite usable for the subscriptions added when the
    // view is created again, and running it before unbind stops callbacks from touching views
    // after they are unbound.
    disposables.clear();
    unbinder.unbind();
    super.onDestroyView();
  }

  private void onLoadFinished(List<Brochure> data) {
    progress.setVisibility(View.GONE);

    // A null list is how the loader reports a failed request; an empty list means the request
    // worked but found nothing.
    if (data != null) {
      if (!data.isEmpty()) {
        relatedBrochuresHeader.setVisibility(View.VISIBLE);
        relatedBrochures.setVisibility(View.VISIBLE);
        relatedBrochuresAdapter = new RelatedBrochuresAdapter(data,
            (brochure, url) -> {
              mixpanel.impressions().setSourceElement("brochure.relatedbrochure");
              BrochureFragment.findAsParent(this).launchBrochure(brochure, url);
            },
            trackingManager);

        // Binding rows records impressions in the adapter, so the adapter is held back until the
        // fragment is visible and attached later by setUserVisibleHint.
        if (getUserVisibleHint()) {
          relatedBrochures.setAdapter(relatedBrochuresAdapter);
        } else {
          relatedBrochures.setAdapter(null);
        }
      } else if (nextBrochurePreview.getVisibility() != View.VISIBLE) {
        toaster.showLong(R.string.brochure_no_next_brochure);
      }
    } else {
      toaster.informUserOfRequestError();
      relatedBrochuresHeader.setVisibility(View.GONE);
      relatedBrochures.setVisibility(View.GONE);
    }
  }

  private void showNextRelatedBrochure(@Nullable Brochure brochure) {
    // ButterKnife nulls bound views on unbind, so a call after onDestroyView returns here.
    if (nextBrochurePreview == null) {
      return;
    } else if (brochure == null) {
      nextBrochureHeader.setVisibility(View.GONE);
      nextBrochurePreview.setVisibility(View.GONE);
      return;
    }

    nextBrochureHeader.setVisibility(View.VISIBLE);
    nextBrochurePreview.setVisibility(View.VISIBLE);
    // Uses the first page's image at the preview's layout size; the same URL is handed on when the
    // preview is clicked.
    String image = brochure.getPages().getList().get(0).getImage().getUrl(
        nextBrochurePreview.getLayoutParams().width, nextBrochurePreview.getLayoutParams().height
    );
    nextBrochurePreview.setImageURI(image);
    nextBrochurePreview.setOnClickListener(v -> {
      mixpanel.impressions().setSourceElement("brochure.nextbrochure");
      BrochureFragment.findAsParent(this).launchBrochure(brochure, image);
    });
  }
}
