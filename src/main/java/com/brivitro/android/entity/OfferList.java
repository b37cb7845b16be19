/*
 * Paged list of offers read from XML, where inline product and brochure elements both land in one
 * list of Offer. The total attribute is the server-side count, so hasAllOffers compares the loaded
 * size with it, and concat appends further pages.
 */
package com.brivitro.android.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.ElementListUnion;
import org.simpleframework.xml.Root;

@Root
public class OfferList extends ResourceList<Offer> {
	@ElementListUnion({
		@ElementList(type=Product.class, entry="product", empty=false, required=false, inline=true),
		@ElementList(type=Brochure.class, entry="brochure", empty=false, required=false, inline=true),
	})
	private List<Offer> list;

	@Attribute(required=false)
	private long total;

	public OfferList() {
		list = new ArrayList<>();
		total = 0;
	}

	public OfferList(List<Offer> list, long total) {
		this.list = list;
		this.total = total;
	}

	public OfferList(OfferList offerList) {
		// Copies the list so each instance has its own, but both still share the Offer objects.
		list = new ArrayList<>(offerList.getList());
		total = offerList.getTotal();
	}

	public long getTotal() {
		return total;
	}

	public boolean hasAllOffers() {
		// An empty list with the default total of 0 counts as complete.
		return (list.size() >= total);
	}

	public void concat(OfferList otherList) {
		if (list.isEmpty()) {
			// Adopts the other list object itself rather than copying it, so later changes to
			// either one show in both.
			list = otherList.list;
			total = otherList.total;
		} else {
			addAll(otherList);
			// Example: 20 loaded of 50, plus 20 more with total 50, gives 40 items and a total of
			// 50, so more pages are still needed.
			total = Math.max(total, otherList.total);
		}
	}

	@Override
	protected List<Offer> getList() {
		return list;
	}

	public void inject(int index, Offer offer) {
		// An index at or past the end appends instead of inserting, so a position beyond the
		// current size does not fail.
		if (index >= size()) {
			add(offer);
		} else {
			add(index, offer);
		}
	}
}
