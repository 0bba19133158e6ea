/*
 * Empty class whose only content is the BindingBuildInfo annotation.
 */
package kr.co.pritavio.lgfashionshop.v28;

import androidx.databinding.BindingBuildInfo;

@BindingBuildInfo
public class DataBindingTriggerClass {
}
