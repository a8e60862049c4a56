package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.caltemex.DataBinderMapperImpl());
    addMapper("net.cyritro.dynsymposium.DataBinderMapperImpl");
    addMapper("net.cyritro.dyndirectory.DataBinderMapperImpl");
  }
}
