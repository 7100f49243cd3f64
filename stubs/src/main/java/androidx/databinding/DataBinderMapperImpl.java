// Small working replacement for androidx.databinding (the runtime is not served here).
package androidx.databinding;

/**
 * The app-level mapper DataBindingUtil starts from. The app's own mapper is built after this
 * module, so it is added by name.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper("com.eltedor.video.DataBinderMapperImpl");
    }
}
