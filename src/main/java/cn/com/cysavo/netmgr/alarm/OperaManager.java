/*
 * Keeps recent operation records and answers history queries. Operate pushes each record onto the
 * front of an in-memory list capped at 50, refreshes the operation table from that list, and saves
 * the record to disk. A history query loads the per-day log files between two dates into
 * hisDataBuffer, reuses that cache when the new range lies inside the cached one, and filters it
 * with OperaHistoryFilter into curHisData. initGUI must run before Operate, RemoveOperate or
 * ClearOperate, because each of them refreshes the table through operaUI.
 */
package cn.com.cysavo.netmgr.alarm;

import cn.com.cysavo.netmgr.alarm.filters.OperaHistoryFilter;
import cn.com.cysavo.netmgr.alarm.logging.LogManager;
import cn.com.cysavo.netmgr.alarm.logging.reader.WrongDateFormatException;
import cn.com.cysavo.netmgr.alarm.logging.saver.OperaMsgSaver;
import cn.com.cysavo.netmgr.alarm.logging.ui.OperaHistoryUI;
import cn.com.cysavo.netmgr.alarm.model.OperaDataModel;
import cn.com.cysavo.netmgr.alarm.model.OperaMsgIF;
import cn.com.cysavo.netmgr.alarm.tools.DateFormatConverter;
import cn.com.cysavo.netmgr.alarm.tools.logging.OperaLogFileParser;
import cn.com.cysavo.netmgr.alarm.ui.OperaMsgUI;
import cn.com.cysavo.netmgr.app.content.tools.PropertySet;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;
import java.util.Vector;

import javax.swing.JTable;
import javax.swing.WindowConstants;

/**
 * 操作记录管理器。
 * 在内存里维护一个定长的队列，超过队列长度的旧记录被删除；每条操作记录同时保存到磁盘。
 * 
 */
public class OperaManager {
  
  private OperaMsgUI operaUI;
  
  /**
   * Upper limit on records kept in buffer; the newest record is always at index 0.
   */
  private int SIZE_OF_BUFFER = 50;
  private LinkedList<OperaMsgIF> buffer = new LinkedList<OperaMsgIF>();
  
  private OperaMsgSaver oms = new OperaMsgSaver();
  private OperaHistoryUI operaHistoryUI;
  /**
   * Records covering the range BeginDate..EndDate, which history queries filter.
   */
  private ArrayList<OperaMsgIF> hisDataBuffer = new ArrayList<OperaMsgIF>();
  /**
   * loadLogInfo appends every parsed record here and returns this same list.
   */
  private ArrayList<OperaMsgIF> dataBuffer = new ArrayList<OperaMsgIF>();
  /**
   * Readable log files that loadFile found for the requested dates.
   */
  private Vector<File> fileBuffer = new Vector<File>();

  // 根据过滤条件进行筛选
  private OperaMsgIF[] curHisData;
  /**
   * Bounds of the range cached in hisDataBuffer; both stay null until the first load.
   */
  private String BeginDate = null;
  private String EndDate = null;

  private static OperaManager instance;
  
  private OperaManager(){
  }
  
  public static OperaManager getInstance() {
    if (instance == null) {
      instance = new OperaManager();
    }
    
    return instance;
  }
  
  public void initGUI() {
    operaUI = new OperaMsgUI();
  }
  
  public OperaMsgUI getOperaUI() {
    return this.operaUI;
  }
  
  public void Operate(OperaMsgIF operaMsgIF) {
    // 首先把新的事件插入到链表头部
    buffer.addFirst(operaMsgIF);
    
    // Example: after a 51st record is added, the iterator starts at index 50, n is 1, and the
    // single oldest record is removed.
    if (buffer.size() > SIZE_OF_BUFFER) {// 旧的记录必须被删除,呵呵
      
      ListIterator<OperaMsgIF> it = buffer.listIterator(SIZE_OF_BUFFER);
      // 删除从SIZE_OF_BUFFER到buffer.size()的记录
      int n = buffer.size() - SIZE_OF_BUFFER;
      
      for (int i = 0; i < n; i++) {
        it.next();
        it.remove();
      }
      
    }
    
    // 下面开始UI刷新
    updateOperaUITable();
    
    //执行磁盘保存操作
    oms.SaveOperaMsg(operaMsgIF);
   
  }
  
  /**
   * removeAll matches records by equals, and every matching entry is removed.
   */
  public void RemoveOperate(List<OperaMsgIF> operaMsgIFs){
    buffer.removeAll(operaMsgIFs);
    updateOperaUITable();
  }
  
  public void ClearOperate(){
    //先清缓冲队列
    buffer.clear();
    //再清界面展示数据
    updateOperaUITable();
  }

  /**
   * 根据buffer更新UI显示
   */
  public void updateOperaUITable() {
    // The model receives the whole buffer on each call. Column 0's header then shows the model's
    // row count in parentheses.
    OperaMsgIF[] operaMsgs = buffer.toArray(new OperaMsgIF[buffer.size()]);
    JTable table = operaUI.getTable();
    OperaDataModel model = ((OperaDataModel) table.getModel());
    model.addOperaMsgs(operaMsgs);
    table.getColumnModel().getColumn(0).setHeaderValue(
        "(" + model.getRowCount() + ")");
    table.getTableHeader().resizeAndRepaint();
  }

  private void load(String tmpBeginDate, String tmpEndDate) throws WrongDateFormatException, ParseException{
    
    // First query: the requested range is loaded and cached, then checked again by the comparison
    // below.
    if(BeginDate == null && EndDate == null){
      // The clear must come before loadLogInfo, because loadLogInfo appends to fileBuffer and
      // dataBuffer without emptying them. Without it, earlier files and records would be loaded
      // again as duplicates.
      HistoryBufferClear();  
      hisDataBuffer.addAll(this.loadLogInfo(tmpBeginDate, tmpEndDate));
      BeginDate = tmpBeginDate;
      EndDate = tmpEndDate;
    }
    int BeginDateNum = DateFormatConverter.dateStringToInt(BeginDate);
    int EndDateNum = DateFormatConverter.dateStringToInt(EndDate);
    int tmpBeginDateNum = DateFormatConverter.dateStringToInt(tmpBeginDate);
    int tmpEndDateNum = DateFormatConverter.dateStringToInt(tmpEndDate);
    // Today's date goes through the same yyyy-MM-dd to number conversion as the range bounds, so
    // the numbers can be compared.
    String date = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    int nowInt = DateFormatConverter.dateStringToInt(date);
    // The cache is reused only when the new start is not before the cached start, the new start is
    // not today, and the new end does not pass the cached end. Example: with 2..10 cached, 3..8
    // reuses the cache, while 3..12 or 1..8 reloads. A range starting today always reloads.
    if(BeginDateNum <= tmpBeginDateNum&&tmpBeginDateNum!=nowInt){
      if(EndDateNum < tmpEndDateNum){
        HistoryBufferClear();
        hisDataBuffer.clear();
        
        hisDataBuffer.addAll(this.loadLogInfo(tmpBeginDate, tmpEndDate));
        BeginDate = tmpBeginDate;
        EndDate = tmpEndDate;
      }
    }else{
      HistoryBufferClear();
      hisDataBuffer.clear();
      hisDataBuffer.addAll(this.loadLogInfo(tmpBeginDate, tmpEndDate));
      BeginDate = tmpBeginDate;
      EndDate = tmpEndDate;
    }
    
  }

  /**
   * Empties all three history lists together so that the next loadLogInfo starts from nothing.
   */
  public void HistoryBufferClear(){
    this.dataBuffer.clear();
    this.fileBuffer.clear();
    this.hisDataBuffer.clear();
  }
  /**
   * 加载日志文件从FromDate到ToDate
   * @param FromDate 起始日期
   * @param ToDate 结束日期
   * @throws WrongDateFormatException
   * @throws ParseException
   */
  public ArrayList<OperaMsgIF> loadLogInfo(String FromDate , String ToDate) throws WrongDateFormatException ,
  ParseException{
    // The returned list is dataBuffer itself, not a copy, so clearing dataBuffer afterwards also
    // empties what the caller holds.
    this.loadFile(FromDate , ToDate);
    for(int i = 0 ; i < fileBuffer.size() ; i++){
      Vector<OperaMsgIF> tmp = new Vector<OperaMsgIF>();
      tmp.addAll(OperaLogFileParser.parseFile(fileBuffer.get(i)));
      for(int j = 0 ; j < tmp.size() ; j ++){
        dataBuffer.add(tmp.get(j));
      }
    }
    return dataBuffer;
  }
  
  private void loadFile(String fDate , String tDate) throws WrongDateFormatException , 
  ParseException{
    int fromDateNum;
    int toDateNum;
    Date tmp;
    // Dates given in reverse order are swapped, so the loop below always counts upward.
    Date fromDate = DateFormatConverter.parse(fDate);
    Date toDate = DateFormatConverter.parse(tDate);
    if(fromDate.after(toDate)){
      tmp = fromDate;
      fromDate = toDate;
      toDate = tmp;
    }
    fromDateNum = DateFormatConverter.dateStringToInt(DateFormatConverter.toDateString(fromDate));
    toDateNum = DateFormatConverter.dateStringToInt(DateFormatConverter.toDateString(toDate));
    String filePath;
    String fileExtend;
    File tmpFile;
    // Checks one candidate file for each date number from start to end, inclusive. A missing or
    // unreadable file is skipped without any error.
    for(int i = fromDateNum ; i <= toDateNum ;i++){
      filePath = LogManager.operalogFileBase;
      fileExtend = "." + DateFormatConverter.dateNumberToString(i);
      // 当天的日志文件没有日期后缀
      if(i != DateFormatConverter.getSystemDateByInt()){
        filePath += fileExtend;
      }
      tmpFile = new File(filePath);
      if(tmpFile.exists() && tmpFile.canRead()){
        fileBuffer.add(tmpFile);
      }
    }
  }
  
  /**
   * 加载fromDate toDate之间的数据
   */
  public OperaMsgIF[] getHistoryInfoBetween(String fromDate , String toDate , OperaMsgIF operaMsgIF)
  throws WrongDateFormatException , ParseException{
    // load may replace hisDataBuffer first. The filter then applies the given record's criteria
    // and the same dates, and the result also becomes curHisData.
    load(fromDate , toDate);
    OperaHistoryFilter filter1 = new OperaHistoryFilter(operaMsgIF ,fromDate , toDate);
    ArrayList<OperaMsgIF> rtn = new ArrayList<OperaMsgIF>();
    for(OperaMsgIF msg : hisDataBuffer){
      if(filter1.accept(msg)){      
        rtn.add(msg);
      }
    }
    rtn.trimToSize();
    
    curHisData = rtn.toArray(new OperaMsgIF[]{});
    
    return curHisData;
  }
 
 
  public void showOperaHistoryInfoGUI(){
    operaHistoryUI = new OperaHistoryUI(PropertySet.getInstance().
    		getLanProperty("History Info"));
    // The window does not close by itself; the listener stops any running search before disposing
    // the window.
    operaHistoryUI.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
    operaHistoryUI.addWindowListener( new WindowAdapter()
    {
      public void windowClosing( WindowEvent e )
      {
        OperaHistoryUI closingUI = (OperaHistoryUI) e.getWindow();
        closingUI.stopSearch();
        closingUI.dispose();
      }
    } );
    operaHistoryUI.setSize(900 ,450);
    operaHistoryUI.setLocationRelativeTo(AgentsMgrUIFrame2.mainFrame);
    operaHistoryUI.clear();
    operaHistoryUI.setVisible(true);
  }
  
 
  public void setCurHisData(OperaMsgIF[] curHisData) {
    this.curHisData = curHisData;
  }
  
  public void clearCurHisData(){
    curHisData = null;
  }

  public OperaHistoryUI getOperaHistoryUI() {
    return operaHistoryUI;
  }

 

}
