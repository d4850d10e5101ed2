/*
 * Holds drawable resource ids copied from the generated R class, so code can name each picture
 * through this class instead of through R. The fields carry no logic: each value is whatever id
 * the resource build assigns, and it can differ from one build to the next. Code should compare
 * these values only with other resource ids, never with fixed numbers.
 */
package res;

import bradezo.first.words.R;

/**
 * Picture ids: one per word, then the menu background and its two buttons.
 */
public final class Drawables
{
 /**
  * The fields word0 through word156 make 157 picture ids. The number in each name matches the
  * Sounds field of the same name, so a word's picture and its recording share one index. Adding a
  * word means adding a field here and one in Sounds with the same number. Both resource files must
  * also exist, or the R reference fails to compile. Removing one side alone breaks the pairing for
  * every later index.
  */
 public static final int
   word0 = R.drawable.word0, word1 = R.drawable.word1, word2 = R.drawable.word2, word3 = R.drawable.word3, word4 = R.drawable.word4, word5 = R.drawable.word5, word6 = R.drawable.word6, word7 = R.drawable.word7, word8 = R.drawable.word8, word9 = R.drawable.word9,
   word10 = R.drawable.word10, word11 = R.drawable.word11, word12 = R.drawable.word12, word13 = R.drawable.word13, word14 = R.drawable.word14, word15 = R.drawable.word15, word16 = R.drawable.word16, word17 = R.drawable.word17, word18 = R.drawable.word18, word19 = R.drawable.word19,
   word20 = R.drawable.word20, word21 = R.drawable.word21, word22 = R.drawable.word22, word23 = R.drawable.word23, word24 = R.drawable.word24, word25 = R.drawable.word25, word26 = R.drawable.word26, word27 = R.drawable.word27, word28 = R.drawable.word28, word29 = R.drawable.word29,
   word30 = R.drawable.word30, word31 = R.drawable.word31, word32 = R.drawable.word32, word33 = R.drawable.word33, word34 = R.drawable.word34, word35 = R.drawable.word35, word36 = R.drawable.word36, word37 = R.drawable.word37, word38 = R.drawable.word38, word39 = R.drawable.word39,
   word40 = R.drawable.word40, word41 = R.drawable.word41, word42 = R.drawable.word42, word43 = R.drawable.word43, word44 = R.drawable.word44, word45 = R.drawable.word45, word46 = R.drawable.word46, word47 = R.drawable.word47, word48 = R.drawable.word48, word49 = R.drawable.word49,
   word50 = R.drawable.word50, word51 = R.drawable.word51, word52 = R.drawable.word52, word53 = R.drawable.word53, word54 = R.drawable.word54, word55 = R.drawable.word55, word56 = R.drawable.word56, word57 = R.drawable.word57, word58 = R.drawable.word58, word59 = R.drawable.word59,
   word60 = R.drawable.word60, word61 = R.drawable.word61, word62 = R.drawable.word62, word63 = R.drawable.word63, word64 = R.drawable.word64, word65 = R.drawable.word65, word66 = R.drawable.word66, word67 = R.drawable.word67, word68 = R.drawable.word68, word69 = R.drawable.word69,
   word70 = R.drawable.word70, word71 = R.drawable.word71, word72 = R.drawable.word72, word73 = R.drawable.word73, word74 = R.drawable.word74, word75 = R.drawable.word75, word76 = R.drawable.word76, word77 = R.drawable.word77, word78 = R.drawable.word78, word79 = R.drawable.word79,
   word80 = R.drawable.word80, word81 = R.drawable.word81, word82 = R.drawable.word82, word83 = R.drawable.word83, word84 = R.drawable.word84, word85 = R.drawable.word85, word86 = R.drawable.word86, word87 = R.drawable.word87, word88 = R.drawable.word88, word89 = R.drawable.word89,
   word90 = R.drawable.word90, word91 = R.drawable.word91, word92 = R.drawable.word92, word93 = R.drawable.word93, word94 = R.drawable.word94, word95 = R.drawable.word95, word96 = R.drawable.word96, word97 = R.drawable.word97, word98 = R.drawable.word98, word99 = R.drawable.word99,
   word100 = R.drawable.word100, word101 = R.drawable.word101, word102 = R.drawable.word102, word103 = R.drawable.word103, word104 = R.drawable.word104, word105 = R.drawable.word105, word106 = R.drawable.word106, word107 = R.drawable.word107, word108 = R.drawable.word108, word109 = R.drawable.word109,
   word110 = R.drawable.word110, word111 = R.drawable.word111, word112 = R.drawable.word112, word113 = R.drawable.word113, word114 = R.drawable.word114, word115 = R.drawable.word115, word116 = R.drawable.word116, word117 = R.drawable.word117, word118 = R.drawable.word118, word119 = R.drawable.word119,
   word120 = R.drawable.word120, word121 = R.drawable.word121, word122 = R.drawable.word122, word123 = R.drawable.word123, word124 = R.drawable.word124, word125 = R.drawable.word125, word126 = R.drawable.word126, word127 = R.drawable.word127, word128 = R.drawable.word128, word129 = R.drawable.word129,
   word130 = R.drawable.word130, word131 = R.drawable.word131, word132 = R.drawable.word132, word133 = R.drawable.word133, word134 = R.drawable.word134, word135 = R.drawable.word135, word136 = R.drawable.word136, word137 = R.drawable.word137, word138 = R.drawable.word138, word139 = R.drawable.word139,
   word140 = R.drawable.word140, word141 = R.drawable.word141, word142 = R.drawable.word142, word143 = R.drawable.word143, word144 = R.drawable.word144, word145 = R.drawable.word145, word146 = R.drawable.word146, word147 = R.drawable.word147, word148 = R.drawable.word148, word149 = R.drawable.word149,
   word150 = R.drawable.word150, word151 = R.drawable.word151, word152 = R.drawable.word152, word153 = R.drawable.word153, word154 = R.drawable.word154, word155 = R.drawable.word155, word156 = R.drawable.word156;
 /**
  * Unlike the word fields, this picture has no number and no matching entry in Sounds.
  */
 public static final int background = R.drawable.background;
 /**
  * This is a drawable id. ViewIds.animalsButton has the same name but is an R.id view id, a
  * separate id space, so the two cannot stand in for each other.
  */
 public static final int animalsButton = R.drawable.animals_button;
 /**
  * Also a drawable id, distinct from the view id ViewIds.namesButton.
  */
 public static final int namesButton = R.drawable.names_button;
}
