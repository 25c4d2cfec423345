/*
 * Called with the SiModels object on registration and each time its SI data is set.
 */
package cn.com.cysavo.si;

/**
 * SI数据模型变动监视器
 * 
 */
public interface SIModelsListener
{
    void SIModelsChange(SiModels model);
}
