/*
 * Holds raw audio resource ids copied from the generated R class: numbered word recordings and a
 * set of praise clips. The tests read a shadow MediaPlayer's source resource id and compare it
 * with these fields, so each field must be the exact id a player is created from.
 */
package res;

import bradezo.first.words.R;

/**
 * Raw sound ids: one per word, paired with Drawables by number, then the praise sounds.
 */
public final class Sounds
{
 /**
  * There are 157 recordings, word0 to word156. Their count must stay equal to the Drawables word
  * fields, because both are indexed by the same word number. AnimalsTest expects Sounds.word5 to
  * play when the viewer opens at position 5.
  */
 public static final int
   word0 = R.raw.word0, word1 = R.raw.word1, word2 = R.raw.word2, word3 = R.raw.word3, word4 = R.raw.word4, word5 = R.raw.word5, word6 = R.raw.word6, word7 = R.raw.word7, word8 = R.raw.word8, word9 = R.raw.word9,
   word10 = R.raw.word10, word11 = R.raw.word11, word12 = R.raw.word12, word13 = R.raw.word13, word14 = R.raw.word14, word15 = R.raw.word15, word16 = R.raw.word16, word17 = R.raw.word17, word18 = R.raw.word18, word19 = R.raw.word19,
   word20 = R.raw.word20, word21 = R.raw.word21, word22 = R.raw.word22, word23 = R.raw.word23, word24 = R.raw.word24, word25 = R.raw.word25, word26 = R.raw.word26, word27 = R.raw.word27, word28 = R.raw.word28, word29 = R.raw.word29,
   word30 = R.raw.word30, word31 = R.raw.word31, word32 = R.raw.word32, word33 = R.raw.word33, word34 = R.raw.word34, word35 = R.raw.word35, word36 = R.raw.word36, word37 = R.raw.word37, word38 = R.raw.word38, word39 = R.raw.word39,
   word40 = R.raw.word40, word41 = R.raw.word41, word42 = R.raw.word42, word43 = R.raw.word43, word44 = R.raw.word44, word45 = R.raw.word45, word46 = R.raw.word46, word47 = R.raw.word47, word48 = R.raw.word48, word49 = R.raw.word49,
   word50 = R.raw.word50, word51 = R.raw.word51, word52 = R.raw.word52, word53 = R.raw.word53, word54 = R.raw.word54, word55 = R.raw.word55, word56 = R.raw.word56, word57 = R.raw.word57, word58 = R.raw.word58, word59 = R.raw.word59,
   word60 = R.raw.word60, word61 = R.raw.word61, word62 = R.raw.word62, word63 = R.raw.word63, word64 = R.raw.word64, word65 = R.raw.word65, word66 = R.raw.word66, word67 = R.raw.word67, word68 = R.raw.word68, word69 = R.raw.word69,
   word70 = R.raw.word70, word71 = R.raw.word71, word72 = R.raw.word72, word73 = R.raw.word73, word74 = R.raw.word74, word75 = R.raw.word75, word76 = R.raw.word76, word77 = R.raw.word77, word78 = R.raw.word78, word79 = R.raw.word79,
   word80 = R.raw.word80, word81 = R.raw.word81, word82 = R.raw.word82, word83 = R.raw.word83, word84 = R.raw.word84, word85 = R.raw.word85, word86 = R.raw.word86, word87 = R.raw.word87, word88 = R.raw.word88, word89 = R.raw.word89,
   word90 = R.raw.word90, word91 = R.raw.word91, word92 = R.raw.word92, word93 = R.raw.word93, word94 = R.raw.word94, word95 = R.raw.word95, word96 = R.raw.word96, word97 = R.raw.word97, word98 = R.raw.word98, word99 = R.raw.word99,
   word100 = R.raw.word100, word101 = R.raw.word101, word102 = R.raw.word102, word103 = R.raw.word103, word104 = R.raw.word104, word105 = R.raw.word105, word106 = R.raw.word106, word107 = R.raw.word107, word108 = R.raw.word108, word109 = R.raw.word109,
   word110 = R.raw.word110, word111 = R.raw.word111, word112 = R.raw.word112, word113 = R.raw.word113, word114 = R.raw.word114, word115 = R.raw.word115, word116 = R.raw.word116, word117 = R.raw.word117, word118 = R.raw.word118, word119 = R.raw.word119,
   word120 = R.raw.word120, word121 = R.raw.word121, word122 = R.raw.word122, word123 = R.raw.word123, word124 = R.raw.word124, word125 = R.raw.word125, word126 = R.raw.word126, word127 = R.raw.word127, word128 = R.raw.word128, word129 = R.raw.word129,
   word130 = R.raw.word130, word131 = R.raw.word131, word132 = R.raw.word132, word133 = R.raw.word133, word134 = R.raw.word134, word135 = R.raw.word135, word136 = R.raw.word136, word137 = R.raw.word137, word138 = R.raw.word138, word139 = R.raw.word139,
   word140 = R.raw.word140, word141 = R.raw.word141, word142 = R.raw.word142, word143 = R.raw.word143, word144 = R.raw.word144, word145 = R.raw.word145, word146 = R.raw.word146, word147 = R.raw.word147, word148 = R.raw.word148, word149 = R.raw.word149,
   word150 = R.raw.word150, word151 = R.raw.word151, word152 = R.raw.word152, word153 = R.raw.word153, word154 = R.raw.word154, word155 = R.raw.word155, word156 = R.raw.word156;
 /**
  * There are seven praise clips, success0 to success6. NamesMainTest expects success0 after the
  * first correct tap and success1 after the second, so praise walks through these in order at
  * least that far.
  */
 public static final int
   success0 = R.raw.success0, success1 = R.raw.success1, success2 = R.raw.success2, success3 = R.raw.success3, success4 = R.raw.success4, success5 = R.raw.success5, success6 = R.raw.success6;
}
