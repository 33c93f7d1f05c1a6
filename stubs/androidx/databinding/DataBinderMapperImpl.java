// Stand-in for the androidx.databinding.DataBinderMapperImpl that the data-binding compiler generates in an app: it merges the app's own mapper.
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        // Loaded by name so that this runtime does not depend on the app's classes being built.
        addMapper("com.pelridor.erban.DataBinderMapperImpl");
    }
}
