/*
 * The constructor adds both kits' mappers to the merged mapper, in this order, so binding lookups
 * can consult each kit.
 */
package androidx.databinding;

/** DataBindingUtil instantiates this app-level class; it merges the app's binding mappers. */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.soltador.supbdatamanager.DataBinderMapperImpl());
        addMapper(new com.soltador.skfbearingdatakit.DataBinderMapperImpl());
    }
}
