/*
 * Compares items in one of two ways chosen by kind. Kind 0 orders the categories of a
 * CategoryAdapter, and any other kind orders items by a Ranker's score, highest first.
 */
package app.ui.adapter;

import com.obvitec.bukankhodro.models.productdetails.ProductCategory;

import java.util.Comparator;

import support.Ranker;

public final class SortingComparator implements Comparator {
    public final int kind;
    public final Object target;

    public SortingComparator(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final int compare(Object obj1, Object obj2) {
        switch (kind) {
            case 0:
                ProductCategory pc1 = (ProductCategory) obj1;
                ProductCategory pc2 = (ProductCategory) obj2;
                CategoryAdapter adapter = (CategoryAdapter) target;

                Integer id1 = pc1.getId();
                Integer id2 = pc2.getId();

                // Selected categories sort first: with ids 1, 2 and 3 and only 3 selected, the
                // order becomes 3, 1, 2.
                boolean isSelected1 = adapter.selectedIds.contains(id1);
                boolean isSelected2 = adapter.selectedIds.contains(id2);

                if (isSelected1 && !isSelected2) return -1;
                if (!isSelected1 && isSelected2) return 1;
                // حفظ ترتیب فعلی اگر هر دو انتخاب شده یا هر دو انتخاب نشده باشند
                int index1 = adapter.orderedCategories.indexOf(pc1);
                // A category missing from the snapshot gets index -1 and so sorts first within its
                // group.
                int index2 = adapter.orderedCategories.indexOf(pc2);
                return Integer.compare(index1, index2);
            default:
                Ranker ranker = (Ranker) target;
                // Ranks of 5 and 2 give 2 - 5 = -3, so the item ranked 5 comes first.
                return ranker.rank(obj2) - ranker.rank(obj1);
        }
    }
}
