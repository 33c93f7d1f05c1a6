// Stand-in for androidx.lifecycle.Transformations (lifecycle-livedata): derived LiveData.
package androidx.lifecycle;

import androidx.arch.core.util.Function;

public class Transformations {
    private Transformations() {
    }

    public static <X, Y> LiveData<Y> map(LiveData<X> source, Function<X, Y> mapFunction) {
        MediatorLiveData<Y> result = new MediatorLiveData<>();
        result.addSource(source, x -> result.setValue(mapFunction.apply(x)));
        return result;
    }

    public static <X, Y> LiveData<Y> switchMap(LiveData<X> source, Function<X, LiveData<Y>> switchMapFunction) {
        MediatorLiveData<Y> result = new MediatorLiveData<>();
        result.addSource(source, new Observer<X>() {
            LiveData<Y> current;

            @Override
            public void onChanged(X x) {
                LiveData<Y> next = switchMapFunction.apply(x);
                if (current == next) return;
                if (current != null) result.removeSource(current);
                current = next;
                if (current != null) result.addSource(current, result::setValue);
            }
        });
        return result;
    }

    public static <X> LiveData<X> distinctUntilChanged(LiveData<X> source) {
        MediatorLiveData<X> result = new MediatorLiveData<>();
        result.addSource(source, new Observer<X>() {
            boolean first = true;

            @Override
            public void onChanged(X x) {
                X previous = result.getValue();
                if (first || (previous == null && x != null) || (previous != null && !previous.equals(x))) {
                    first = false;
                    result.setValue(x);
                }
            }
        });
        return result;
    }
}
