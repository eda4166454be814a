// Stand-in for the MVVM base library's BaseModel (the library is not served): the type repositories extend.
package me.goldze.mvvmhabit.base;

public class BaseModel {
}
