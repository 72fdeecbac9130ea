// Stand-in for CityPickerView (com.lljjcoder.citypickerview.widget.CityPicker): the project only
// declares a field of this type.
package com.lljjcoder.citypickerview.widget;

public class CityPicker {
}
