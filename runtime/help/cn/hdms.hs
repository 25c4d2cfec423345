<?xml version="1.0" encoding="UTF-8"?>
<helpset version="2.0">
  <title>前端设备网管系统帮助</title>
  <maps>
    <homeID>intro</homeID>
    <mapref location="Map.jhm"/>
  </maps>
  <view>
    <name>TOC</name>
    <label>目录</label>
    <type>javax.help.TOCView</type>
    <data>TOC.xml</data>
  </view>
</helpset>
