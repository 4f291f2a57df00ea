/*
 * Stand-in for the data-binding runtime (com.android.databinding:library and :adapters 3.x; only
 * baseLibrary is served here): a small working replacement of the members the generated bindings call.
 */
package android.databinding;

/**
 * The app's merged mapper, which the data-binding compiler would generate: the app module's mapper
 * (com.britevik.buyers.activity.DataBinderMapperImpl) and its dependencies.
 */
class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        try {
            addMapper((DataBinderMapper) Class.forName("com.britevik.buyers.activity.DataBinderMapperImpl")
                    .getDeclaredConstructor().newInstance());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("The app's DataBinderMapperImpl is missing", e);
        }
    }
}
