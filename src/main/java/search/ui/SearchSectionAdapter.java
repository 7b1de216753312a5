/*
 * RecyclerView adapter that shows search results grouped into sections, each with a header, a
 * nested vertical list of items and an optional button. Every bind builds a fresh
 * SearchResultHandler for the items of the section and hands it the activity and click listeners
 * held here. The button is shown and wired only for the section whose header matches one literal
 * title; for every other section it is hidden.
 */
package search.ui;

import app.adapters.ActionClickListener;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obvitec.bukankhodro.R;
import com.obvitec.bukankhodro.interfaces.OnMoreProductClickListener;
import com.obvitec.bukankhodro.interfaces.OnPostClickListener;
import com.obvitec.bukankhodro.interfaces.OnProductClickListener;
import com.obvitec.bukankhodro.models.SearchSectionDataModel;
import com.obvitec.bukankhodro.models.SingleSearchModel;

import java.util.ArrayList;
import java.util.List;

public final class SearchSectionAdapter extends RecyclerView.Adapter<SearchSectionViewHolder> {

    public final FragmentActivity activity;
    public final OnProductClickListener productClickListener;
    public final OnPostClickListener postClickListener;
    public final OnMoreProductClickListener moreProductClickListener;
    /**
     * Passed to each nested adapter as its moreProductClickListener, in place of
     * moreProductClickListener.
     */
    public final OnMoreProductClickListener moreSearchClickListener;
    /**
     * Must be non-null, since getItemCount reads its size directly.
     */
    public List<SearchSectionDataModel> sections;

    public SearchSectionAdapter(FragmentActivity activity, ArrayList<SearchSectionDataModel> sections,
                                OnProductClickListener productClickListener, OnPostClickListener postClickListener,
                                OnMoreProductClickListener moreProductClickListener,
                                OnMoreProductClickListener moreSearchClickListener) {
        this.activity = activity;
        this.sections = sections;
        this.productClickListener = productClickListener;
        this.postClickListener = postClickListener;
        this.moreProductClickListener = moreProductClickListener;
        this.moreSearchClickListener = moreSearchClickListener;
    }

    @Override
    public int getItemCount() {
        return sections.size();
    }

    @Override
    public void onBindViewHolder(SearchSectionViewHolder holder, int position) {
        final SearchSectionDataModel section = sections.get(position);

        holder.title.setText(section.getHeaderTitle());

        RecyclerView recyclerView = holder.sectionRecycler;
        // The layout manager and the nested adapter are replaced on every bind, so a recycled
        // holder never keeps the list of the previous section.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));

        // Nested adapter for the section's items
        ArrayList<SingleSearchModel> allItemsInSection = section.getAllItemsInSection();
        SearchResultHandler sectionAdapter = new SearchResultHandler();
        sectionAdapter.items = allItemsInSection;
        sectionAdapter.activity = this.activity;
        sectionAdapter.productClickListener = this.productClickListener;
        sectionAdapter.postClickListener = this.postClickListener;
        sectionAdapter.moreProductClickListener = this.moreSearchClickListener;

        // Attach the nested adapter
        recyclerView.setAdapter(sectionAdapter);

        // Calling equals on the literal means that a null header title takes the else branch
        // instead of throwing.
        if ("خودروها".equals(section.getHeaderTitle())) {
            final Button button = holder.moreButton;
            button.setText("مقایسه");
            button.setVisibility(View.VISIBLE);
            button.setOnClickListener(new ActionClickListener(3, this));
        } else {
            // The listener is cleared too, so a holder recycled from the button section does not
            // keep that section's click handler.
            holder.moreButton.setVisibility(View.GONE);
            holder.moreButton.setOnClickListener(null);
        }
    }

    @Override
    public SearchSectionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot set to false keeps the layout_ attributes of the
        // section layout and lets RecyclerView attach the view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.search_section, parent, false);
        SearchSectionViewHolder holder = new SearchSectionViewHolder(view);
        holder.title = (TextView) view.findViewById(R.id.sectionTitle);
        holder.sectionRecycler = (RecyclerView) view.findViewById(R.id.search_section_recycler);
        holder.moreButton = (Button) view.findViewById(R.id.btnMoreSearch);
        return holder;
    }
}
