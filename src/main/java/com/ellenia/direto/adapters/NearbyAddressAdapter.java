/*
 * Drives a RecyclerView of nearby addresses that begins with a single header row, followed by one
 * row per Address. Each row is a NearbyAddressItem whose getItemType value (0 for an address, 1
 * for the header) selects the layout and holder in onCreateViewHolder. setAddresses is the only
 * way to fill the list: it clears the old rows, reports their removal, and then reports the header
 * and the new addresses as separate insertions. Address holders receive the owning
 * MyLocationFragment.
 */
package com.ellenia.direto.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ellenia.direto.fragments.MyLocationFragment;
import com.ellenia.direto.holders.BaseViewHolder;
import com.ellenia.direto.holders.NearbyAddressHeaderViewHolder;
import com.ellenia.direto.holders.NearbyAddressViewHolder;
import com.ellenia.direto.model.entity.Address;
import com.ellenia.sushiRaoRecreio.R;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.observables.BlockingObservable;

public class NearbyAddressAdapter extends RecyclerView.Adapter {
    private MyLocationFragment fragment;
    private List<NearbyAddressItem> items = new ArrayList<>();
    private NearbyAddressHeader headerItem = new NearbyAddressHeader();

    public NearbyAddressAdapter(MyLocationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final int getItemViewType(int position) {
        return this.items.get(position).getItemType();
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    /**
     * With an empty address list, only the header row remains, and the final range insert reports
     * zero rows.
     */
    public final void setAddresses(List<Address> addressList) {
        int oldCount = this.items.size();
        this.items.clear();
        this.notifyItemRangeRemoved(0, oldCount);
        this.items.add(this.headerItem);
        this.notifyItemInserted(0);
        // Each Address is wrapped in a NearbyAddress through its constructor; the blocking call
        // waits for the list, and the empty ArrayList is used only if nothing is emitted.
        this.items.addAll((List) BlockingObservable.from(Observable.from(addressList).map(NearbyAddress::new).toList()).firstOrDefault(new ArrayList()));
        // the header was already reported above, so only the addresses after it are new
        this.notifyItemRangeInserted(1, addressList.size());
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 0: {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_address, parent, false);
                return new NearbyAddressViewHolder(view, this.fragment);
            }
            // The header row, type 1, is served by this default branch, as is any other unmatched
            // type.
            default: {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_nearby_address_header, parent, false);
                return new NearbyAddressHeaderViewHolder(view);
            }
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((BaseViewHolder) holder).bind(this.items.get(position));
    }

    /**
     * Address row that wraps the entity handed to NearbyAddressViewHolder.
     */
    public static class NearbyAddress implements NearbyAddressItem {
        public Address addressEntity;

        public NearbyAddress(Address address) {
            this.addressEntity = address;
        }

        @Override
        public final int getItemType() {
            return 0;
        }
    }

    public interface NearbyAddressItem {
        int getItemType();
    }

    public static class NearbyAddressHeader implements NearbyAddressItem {
        @Override
        public final int getItemType() {
            return 1;
        }
    }
}
